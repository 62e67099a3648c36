/*
 * Dialog button handler for ActivityTransferConfirmOut that cancels the dialog and then finishes
 * the activity, whatever button index arrives.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/**
 * 关闭对话框并结束页面
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

	final ActivityTransferConfirmOut activity;

	ExitDialogListener(ActivityTransferConfirmOut activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
