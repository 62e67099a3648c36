/*
 * Back-button handler for ActivityTransferConfirmIn: each click ignores its View and passes the
 * activity to DialogUtil.goBack.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;

class BackClickListener implements View.OnClickListener {

	final ActivityTransferConfirmIn activity;

	BackClickListener(ActivityTransferConfirmIn activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		DialogUtil.goBack(activity);
	}
}
