/*
 * Negative button of the delete-username confirmation built by OtherUsernameItemLongClickListener;
 * it cancels the dialog and deletes nothing.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class OtherCancelDeleteListener implements DialogInterface.OnClickListener {
	final OtherUsernameItemLongClickListener parent;

	OtherCancelDeleteListener(OtherUsernameItemLongClickListener usernameItemLongClickListener) {
		this.parent = usernameItemLongClickListener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}

}
