/*
 * Handles the title-bar back button: a click finishes the owning activity, which runs
 * BaseActivity.finish and its keyboard hiding.
 */
package com.belmerix.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final BaseActivity activity;
	BackClickListener2(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
