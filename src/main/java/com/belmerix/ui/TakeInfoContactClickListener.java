/*
 * Click handler on the take-info screen that opens the contact-info screen with request code 10,
 * so the chosen contact comes back to that activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class TakeInfoContactClickListener implements View.OnClickListener {
	final ActivityTicketAddTakeInfo activity;

	TakeInfoContactClickListener(ActivityTicketAddTakeInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, ActivityTicketContactPerInfo.class);
		this.activity.startActivityForResult(intent, 10);
	}
}
