/*
 * Opens ActivityPayOnlineSearch from ActivityPay with an intent that carries no extras, started
 * for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class PayOnlineSearchClickListener implements View.OnClickListener {
	final ActivityPay activity;

	PayOnlineSearchClickListener(ActivityPay activityPay) {
		this.activity = activityPay;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityPayOnlineSearch.class);
		activity.startActivityForResult(intent, 10);
	}
}
