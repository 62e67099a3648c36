/*
 * On click, passes the cancel screen's send button and a freshly built sign request to
 * ActivityHelper.bindResendSms, so each tap builds a new request.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

import com.belmerix.util.ActivityHelper;

class CancelClickListener implements View.OnClickListener {

	final ActivityFinancialAppointmentProductsCancel activity;
	private final Button sendSignButton;

	CancelClickListener (
			ActivityFinancialAppointmentProductsCancel activity, Button button) {
		this.activity = activity;
		this.sendSignButton = button;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.bindResendSms(this.activity, 
				sendSignButton, activity.buildSignRequest());
	}

}
