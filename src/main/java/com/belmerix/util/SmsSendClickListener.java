/*
 * Click handler that hands its stored activity, button, request and countdown flag to
 * ActivityHelper.sendSmsCode. The same SimpleXmlRequest instance is reused on every click, so
 * field changes made between clicks are sent.
 */
package com.belmerix.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belmerix.net.request.SimpleXmlRequest;

class SmsSendClickListener implements View.OnClickListener {
	
	private final Activity activity;
	private final Button button;
	private final SimpleXmlRequest request;
	private final boolean withCountdown;

	SmsSendClickListener(Activity pActivity, Button pButton, SimpleXmlRequest pRequest, boolean pWithCountdown) {
		super();
		this.activity = pActivity;
		this.button = pButton;
		this.request = pRequest;
		this.withCountdown = pWithCountdown;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.sendSmsCode(activity, button, request, withCountdown);
	}

}
