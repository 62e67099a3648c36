/*
 * Click handler on the take-info screen that opens the passenger-info screen with request code 10,
 * so the selection returns to the same activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class TakeInfoPassengerClickListener implements View.OnClickListener {
	final ActivityTicketAddTakeInfo activity;

	TakeInfoPassengerClickListener(ActivityTicketAddTakeInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, ActivityTicketPassengerInfo.class);
		this.activity.startActivityForResult(intent, 10);
	}
}
