/*
 * Closes the dialog and moves the bottom tabs to the first tab through the static
 * UIBottomTabView.tabHost.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.view.UIBottomTabView;

class LogoutHomeListener implements DialogInterface.OnClickListener {
	final ActivityLogout activity;

	LogoutHomeListener(ActivityLogout activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Depends on tabHost already being set up; tab 0 is the first tab.
		UIBottomTabView.tabHost.setCurrentTab(0);
	}
}
