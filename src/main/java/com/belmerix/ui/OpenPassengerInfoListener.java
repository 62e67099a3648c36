/*
 * Click handler on the take-goback screen that opens the passenger-info screen. Request code 10
 * sends its result back to the same activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenPassengerInfoListener implements View.OnClickListener {
	final ActivityTicketAddTakeGoback activity;

	OpenPassengerInfoListener(ActivityTicketAddTakeGoback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, ActivityTicketPassengerInfo.class);
		this.activity.startActivityForResult(intent, 10);
	}
}
