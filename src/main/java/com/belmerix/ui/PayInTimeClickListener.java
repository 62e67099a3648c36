/*
 * Starts the pay-in-time screen of the personal.pay package, named in full, with the account
 * numbers as the string-list extra accountNos. The screen is started for a result with request
 * code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class PayInTimeClickListener implements View.OnClickListener {
	final ActivityPay activity;
	private final ArrayList accountNos;

	PayInTimeClickListener(ActivityPay activityPay, ArrayList accountNos) {
		this.activity = activityPay;
		this.accountNos = accountNos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, com.belmerix.ui.personal.pay.ActivityPayInTime.class);
		intent.putStringArrayListExtra("accountNos", accountNos);
		activity.startActivityForResult(intent, 10);
	}
}
