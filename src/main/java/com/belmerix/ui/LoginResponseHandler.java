package com.belmerix.ui;

import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class LoginResponseHandler implements SmsListener {
	final ActivityTicketPayLogin activity;

	LoginResponseHandler(ActivityTicketPayLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse res) {
		// A null response, or one without sequenceData, does nothing and leaves the progress
		// dialog showing.
		if ((res != null) && (res.sequenceData != null)) {
			EditText etUsername = (EditText) this.activity
					.findViewById(R.id.etUsername);

			EditText etPass = (EditText) this.activity
					.findViewById(R.id.etPass);

			// The session ID is stored before the key exchange, whose callback sends the
			// current text of the username and password fields with submitPassword.
			this.activity.sessionId = ((String) res.sequenceData
					.get("sessionId"));
			this.activity.requestSecurityCode(etUsername.getText().toString(),
					etPass.getText().toString());
			DialogUtil.dismissProgress();
		}
	}
}
