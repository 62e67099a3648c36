/*
 * Form for adding a passenger. It fills three spinners from string-array resources (passenger
 * type, card type, insurance account), each with its own selection listener. The save button hands
 * the name field, the card-type spinner and the et_id field to SavePassengerListener. The
 * passenger and insurance spinners are not passed on, so the save listener can only reach their
 * choices through the activity.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;

import java.util.HashMap;

public class ActivityTicketAddNewPassenger extends BaseActivity {
	
	HashMap passengerMap;
	/** 初始化画面 */
	private void initViews() {
		setTitleRes(R.string.PASSENGER_INFO_LIST);
 		setBackButton();
 		
 		// A fresh map is made each time the views are built.
 		passengerMap = new HashMap();
 		// 乘机人类型Spinner
 		Spinner sp = (Spinner) findViewById(R.id.spi_passenger_type);
		
		// R.layout.spinner styles the closed spinner, and the stock dropdown item layout styles
		// the open list.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.PASSENGER_TYPE, R.layout.spinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
		
		sp.setOnItemSelectedListener(new PassengerTypeSelectListener(this));
 	    EditText name =(EditText)findViewById(R.id.et_name);
 	    
 		// 证件类型Spinner
 		final Spinner sp1 = (Spinner) findViewById(R.id.spi_card_type);
		
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				this, R.array.CARD_TYPE, R.layout.spinner);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp1.setAdapter(adapter1);
		// Only the card-type listener is given its spinner, so it can read or change that
		// spinner's selection.
		sp1.setOnItemSelectedListener(new CardTypeSelectListener(this,sp1));
 		EditText id =(EditText)findViewById(R.id.et_id);
 		
 		 // 保险账号Spinner
 		Spinner sp2 = (Spinner) findViewById(R.id.spi_insurance_account);
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.INSURANCE_ACOUNT, R.layout.spinner);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp2.setAdapter(adapter2);
		
		sp2.setOnItemSelectedListener(new InsuranceSelectListener(this));
 		
 		Button btn = (Button)findViewById(R.id.btn_true);
		// The spinner is passed rather than its value, so the card type is read at click time.
		btn.setOnClickListener(new SavePassengerListener(this, name, sp1, id));
	}
	
	/** 重载onCreate方法 初始化画面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_add_new_passenger);
		initViews();
	}
}
