/*
 * Button handler for the update prompt built by UpdateCheckListener; it only cancels the dialog.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelDialogListener5 implements DialogInterface.OnClickListener {
	final UpdateCheckListener owner;
	
	CancelDialogListener5(UpdateCheckListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
