package com.belmerix.ui;

import android.content.DialogInterface;

/** 对话框确定事件 */
class RetryDialogClickListener implements DialogInterface.OnClickListener {
	final AccountSuspendCallback owner;

	RetryDialogClickListener(AccountSuspendCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog before reloading the callback's activity.
		dialog.cancel();
		owner.activity.updatePageLabel();
	}
}
