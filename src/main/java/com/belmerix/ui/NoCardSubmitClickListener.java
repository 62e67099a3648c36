/*
 * Builds a no-card query request after the same account and password validation as the confirm
 * step. It passes the request and the submit button to ActivityHelper.bindResendSms. The spinner
 * position selects the type value from optionValues.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;

import java.util.List;

class NoCardSubmitClickListener implements View.OnClickListener {
	final ActivityNoCard activity;
	private final EditText accountInput;
	private final EditText passwordInput;
	/**
	 * Must align with the spinner items, since the selected position indexes it.
	 */
	private final List optionValues;
	private final Spinner typeSpinner;
	/**
	 * Handed to bindResendSms together with the request.
	 */
	private final Button submitButton;

	NoCardSubmitClickListener(ActivityNoCard activity, EditText accountInput,
			EditText passwordInput, List optionValues, Spinner typeSpinner,
			Button submitButton) {
		this.activity = activity;
		this.accountInput = accountInput;
		this.passwordInput = passwordInput;
		this.optionValues = optionValues;
		this.typeSpinner = typeSpinner;
		this.submitButton = submitButton;
	}

	@Override
	public void onClick(View view) {
		// On failure nothing is built or sent.
		if (activity.validateAmountAndCode(accountInput.getText().toString(),
				passwordInput.getText().toString())) {
			// The selected type, account and password are taken at click time.
			SimpleXmlRequest request = activity
					.buildQueryRequest((String) optionValues.get(typeSpinner
							.getSelectedItemPosition()), accountInput.getText()
							.toString(), passwordInput.getText().toString());
			ActivityHelper.bindResendSms(activity, submitButton, request);
		}
	}
}
