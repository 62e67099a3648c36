/*
 * Closes the activity when the back button set up by setupBackButton is tapped.
 */
package com.belmerix.ui.around;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ActivityAround activity;
	BackClickListener(ActivityAround mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
