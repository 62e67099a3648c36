/*
 * Negative-button handler for the history delete prompt; it only cancels the dialog, so the list
 * stays unchanged.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

// 取消对话框
class CancelDialogListener implements DialogInterface.OnClickListener {
	final UsernameItemLongClickListener owner;
	
   CancelDialogListener(UsernameItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	   dialog.cancel();
   }
}
