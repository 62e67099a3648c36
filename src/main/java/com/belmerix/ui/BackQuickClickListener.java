/*
 * Back-button handler for ActivityTransferConfirmQuick: each click ignores the clicked View and
 * passes the activity to DialogUtil.goBack.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;

class BackQuickClickListener implements View.OnClickListener {

	final ActivityTransferConfirmQuick activity;

	BackQuickClickListener(ActivityTransferConfirmQuick activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		DialogUtil.goBack(activity);
	}
}
