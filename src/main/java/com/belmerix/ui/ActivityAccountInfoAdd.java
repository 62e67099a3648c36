/*
 * Form for adding an account. onCreate sets the layout and hands the submit button to
 * AccountAddSubmitListener. submitAddAccount sends the account number and alias with currentStep
 * 1, and AccountInfoAddResultListener receives the reply.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

public class ActivityAccountInfoAdd extends BaseActivity {
	SmsListener submitCallback = new AccountInfoAddResultListener(this);

	private void initViews() {
		setTitleRes(R.string.ACCOUNT_INFO_ADD);
		setBackButton();
		((Button) findViewById(R.id.btn_submit))
				.setOnClickListener(new AccountAddSubmitListener(this));
	}

	/**
	 * Both arguments go into the request exactly as passed; nothing here checks them.
	 */
	void submitAddAccount(String accountNo, String accountAlias) {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0203";
		req.bodyFields = new String[3][2];
		req.bodyFields[0][0] = "accountNo";
		req.bodyFields[0][1] = accountNo;
		req.bodyFields[1][0] = "accountAlias";
		req.bodyFields[1][1] = accountAlias;
		req.bodyFields[2][0] = "currentStep";
		req.bodyFields[2][1] = "1";

		sendBackgroundRequest(req, submitCallback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.accountinfo_addaccount);
		initViews();
	}
}
