/*
 * Negative button of the delete-username confirmation built by UsernameItemLongClickListener2; it
 * only cancels the dialog and leaves the saved names unchanged.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final UsernameItemLongClickListener2 parent;

	CancelDeleteListener(UsernameItemLongClickListener2 usernameItemLongClickListener) {
		this.parent = usernameItemLongClickListener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}

}
