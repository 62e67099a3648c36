/*
 * Leaves search mode and applies the filter: the title bar is restored first, then filterBranches
 * reads the wheel positions.
 */
package com.belmerix.ui.around;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final EditClickListener editListener;

	OkClickListener (EditClickListener listener) {
		editListener = listener;
	}

	@Override
	public void onClick(View v) {
		editListener.activity.initTitleBar();
		editListener.activity.filterBranches();
	}
}
