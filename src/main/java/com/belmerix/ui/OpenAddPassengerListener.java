/*
 * Opens the add-passenger screen, passing along the current passenger list, and waits for its
 * result with request code 0.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenAddPassengerListener implements View.OnClickListener {
	final ActivityTicketPassengerInfo activity;

	OpenAddPassengerListener(ActivityTicketPassengerInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The whole arrayList is sent, not a single entry.
		intent.putExtra("listPassenger", this.activity.arrayList);
		intent.setClass(this.activity, ActivityTicketAddNewPassenger.class);
		this.activity.startActivityForResult(intent, 0);
	}
}
