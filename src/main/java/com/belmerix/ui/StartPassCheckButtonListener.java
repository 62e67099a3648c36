/*
 * Click handler on the start-password check screen that only delegates to
 * ActivityHelper.showLogoutDialog for that activity.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.ActivityHelper;

class StartPassCheckButtonListener implements View.OnClickListener {
	final ActivityStartPassCheck activity;

	StartPassCheckButtonListener(ActivityStartPassCheck startPassCheckActivity) {
		this.activity = startPassCheckActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.showLogoutDialog(this.activity);
	}
}
