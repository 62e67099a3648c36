/*
 * Lets the user pick a card and a bill month before a history search. The card spinner is filled
 * from the creditNos extra and preselected at currentPosition, and the month spinner shows date
 * labels. The query button's handler receives both spinners plus the card list and the matching
 * date values.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;

public class ActivityCreditMyHistoryFactor extends BaseActivity {

	private void initPage() {
		setTitleRes(R.string.CREDIT_MY_HISTORYFACTOR);
		setBackButton();

		// Both extras are required; getExtras() returns null when the starting intent carries
		// none, and this line would then throw.
		int position = getIntent().getExtras().getInt("currentPosition");
		ArrayList<String> creditNos =  getIntent().getExtras().getStringArrayList("creditNos");
		Spinner spCreditNo = (Spinner) findViewById(R.id.sp_creditno);
		final ArrayAdapter<String> creditNoAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner, creditNos);
		creditNoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCreditNo.setAdapter(creditNoAdapter);
		spCreditNo.setSelection(position);
		// 日期
		String[] vt = DialogUtil.getDateLabels();
		String[] vtValue = DialogUtil.getDateValues();

		Spinner spDate = (Spinner) findViewById(R.id.sp_date);
		final ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(this, R.layout.spinner,vt);
		dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDate.setAdapter(dateAdapter);

		// 查询
		Button btnQuery = (Button) findViewById(R.id.btn_search);
		// vtValue is never shown on screen; it travels to the click handler together with spDate.
		btnQuery.setOnClickListener(new HistorySearchClick(this, creditNos,spCreditNo ,vtValue ,spDate));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_my_historysearch_factor);
		initPage();
	}

}
