/*
 * Back-button handler for ActivityTransferConfirmOut: each click ignores the clicked View and
 * passes the activity to DialogUtil.goBack.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;

class BackOutClickListener implements View.OnClickListener {

	final ActivityTransferConfirmOut activity;

	BackOutClickListener(ActivityTransferConfirmOut activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		DialogUtil.goBack(activity);
	}
}
