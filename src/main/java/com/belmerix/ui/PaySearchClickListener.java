/*
 * Opens ActivityPaySearch from ActivityPay with an empty intent, started for a result with request
 * code 10. The period is picked on that screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class PaySearchClickListener implements View.OnClickListener {
	final ActivityPay activity;

	PaySearchClickListener(ActivityPay activityPay) {
		this.activity = activityPay;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityPaySearch.class);
		activity.startActivityForResult(intent, 10);
	}
}
