/*
 * Negative button of the call prompt. It only cancels the dialog, so nothing is dialed.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/** 拨号取消事件 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final PhoneCallClickListener owner;

	CancelDialogClickListener(PhoneCallClickListener owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
