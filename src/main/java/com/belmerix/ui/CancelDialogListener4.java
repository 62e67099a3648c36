/*
 * Handles the cancel button of the dialog that PasswordDialogClickListener builds; it adds nothing
 * beyond the dialog's own dismissal.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelDialogListener4 implements DialogInterface.OnClickListener {
	final PasswordDialogClickListener parent;

	CancelDialogListener4(PasswordDialogClickListener passwordDialogClickListener) {
		this.parent = passwordDialogClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
