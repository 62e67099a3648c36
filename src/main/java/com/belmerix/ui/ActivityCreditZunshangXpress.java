/*
 * Entry screen for the installment product. It requests the card list with FP0906040, which has no
 * body fields. setupAccounts fills a card spinner and a spinner of three actions. The search
 * button's listener gets both spinners and the raw account maps to decide what to open.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;

import java.util.ArrayList;
import java.util.HashMap;

//信用卡 随心分 index
public class ActivityCreditZunshangXpress extends BaseActivity {
	/**
	 * The order of these options sets the spinner positions the search listener receives.
	 */
	private final String[] productStates = new String[] { "随心分申请", "随心分提前还款", "随心分明细" };

	private void setupPage() {
		// Go back
		setTitleRes(R.string.CREDIT_ZUNSHANG_XPRESS);
		setBackButton();
		setRightButton("说明", new XpressNoticeClickListener(this));
		this.loadAccounts();
	}

	void setupAccounts(HashMap[] accountInfo) {
		// Bind credit card no.
		ArrayList accountNos = new ArrayList();
		for (int i = 0; i < accountInfo.length; i++) {
			// Card numbers keep the order of accountInfo, so a spinner position also indexes the
			// matching map.
			accountNos.add((String) accountInfo[i].get("accountNo"));
		}
		final Spinner creditNoSpinner = (Spinner) findViewById(R.id.sp_creditno);
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner,
				accountNos);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		creditNoSpinner.setAdapter(adapter);
		// Bind product states.
		final Spinner stateSpinner = (Spinner) findViewById(R.id.sp_state);
		ArrayAdapter pAdapter = new ArrayAdapter(this, R.layout.spinner,
				productStates);
		pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(pAdapter);
		Button button = (Button) findViewById(R.id.btn_search);
		// The listener gets the raw maps as well, so it can read more than the card number.
		button.setOnClickListener(new XpressOptionClickListener(this, stateSpinner, creditNoSpinner, accountInfo));

	}

	private void loadAccounts() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0906040";

		sendBackgroundRequest(request, new XpressCardDetailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_zunshang);
		this.setupPage();
	}
}
