/*
 * Closes the logout confirm dialog and then asks the activity to send the logout request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final ActivityLogout activity;

	LogoutConfirmListener(ActivityLogout activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the request is sent.
		dialog.dismiss();
		activity.sendLogoutRequest();
	}
}
