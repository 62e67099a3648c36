/*
 * Positive-button handler for the disclaimer dialog; it cancels the dialog and does nothing else
 * with its owner.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/**
 * 取消对话框<br>
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final DisclaimerClickListener owner;
	
   DismissDialogListener(DisclaimerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	   dialog.cancel();
   }
}
