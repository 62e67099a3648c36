/*
 * An edit form for the one passenger passed in the "mapPassenger" extra. It fills the name, the id
 * and three spinners from that map's values. The same map is then handed to the save and delete
 * listeners. Spinner choices are reported to listeners built with this activity, not read back
 * here.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTicketPassengerModifyDel extends BaseActivity {
	ArrayList arrayList = null;
	HashMap mapPassenger = new HashMap();

	private void setupViews() {
		setTitleRes(R.string.PASSENGER_INFO_LIST);
		setBackButton();

		Spinner modifyTypeSpinner = (Spinner) findViewById(R.id.spi_modify_passenger_type);
		ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter
				.createFromResource(this, R.array.PASSENGER_TYPE,
						R.layout.spinner);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modifyTypeSpinner.setAdapter(typeAdapter);
		modifyTypeSpinner
				.setOnItemSelectedListener(new PassengerTypeSelectedListener(
						this));

		// The extras must exist and hold "mapPassenger", or this throws NullPointerException. The
		// mapPassenger field is not read here; this local map is.
		HashMap hashMap = (HashMap) getIntent().getExtras().get("mapPassenger");
		// "per_type" is stored 1-based, so "1" selects position 0. A non-numeric or missing value
		// throws during parsing.
		modifyTypeSpinner.setSelection(Integer.parseInt((String) hashMap.get("per_type")) - 1);

		EditText et_modify_name = (EditText) findViewById(R.id.et_name);
		et_modify_name.setText((CharSequence) hashMap.get("et_name"));

		// The spinners start at the passenger's stored type, card type and insurance, so saving
		// without touching them keeps those values.
		Spinner modifyCardTypeSpinner = (Spinner) findViewById(R.id.spi_modify_card_type);
		ArrayAdapter<CharSequence> cardTypeAdapter = ArrayAdapter
				.createFromResource(this, R.array.CARD_TYPE, R.layout.spinner);
		cardTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modifyCardTypeSpinner.setAdapter(cardTypeAdapter);
		// The card type is matched by its label text in the CARD_TYPE array, not by an index.
		// ArrayAdapter.getPosition returns -1 when the text is not in the array.
		modifyCardTypeSpinner.setSelection(cardTypeAdapter.getPosition((CharSequence) hashMap.get("card_type")));
		modifyCardTypeSpinner
				.setOnItemSelectedListener(new CardTypeSelectedListener(this));

		EditText et_modify_id = (EditText) findViewById(R.id.et_id);
		et_modify_id.setText((CharSequence) hashMap.get("et_id"));

		Spinner modifyInsuranceSpinner = (Spinner) findViewById(R.id.spi_modify_insurance_account);
		final ArrayAdapter<CharSequence> insuranceAdapter = ArrayAdapter
				.createFromResource(this, R.array.INSURANCE_ACOUNT,
						R.layout.spinner);
		insuranceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modifyInsuranceSpinner.setAdapter(insuranceAdapter);
		// Unlike "per_type", "insurance_acount" is used directly as a 0-based position, so "0"
		// selects the first entry.
		modifyInsuranceSpinner.setSelection(Integer.parseInt((String) hashMap.get("insurance_acount")));
		modifyInsuranceSpinner
				.setOnItemSelectedListener(new InsuranceSelectedListener(this));

		Button btn_true = (Button) findViewById(R.id.btn_true_modify);
		// The save listener gets the name field, the card-type spinner, the id field and the
		// original map. The type and insurance spinners are not passed; their choices reach it
		// only through the listeners registered on this activity.
		btn_true.setOnClickListener(new SavePassengerClickListener(this,
				et_modify_name, modifyCardTypeSpinner, et_modify_id, hashMap));

		Button btn_del = (Button) findViewById(R.id.btn_del);
		// Delete works from the same map that filled the form, so it targets the passenger that
		// was passed in.
		btn_del.setOnClickListener(new DeletePassengerClickListener(this,
				hashMap));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_passenger_modify);
		setupViews();
	}
}
