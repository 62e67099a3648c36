/*
 * Leaves search mode without filtering by restoring the title bar, which also hides the wheels.
 */
package com.belmerix.ui.around;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final EditClickListener editListener;
	CancelClickListener (EditClickListener listener) {
		editListener = listener;
	}
	@Override
	public void onClick(View v) {
		editListener.activity.initTitleBar();
	}
}
