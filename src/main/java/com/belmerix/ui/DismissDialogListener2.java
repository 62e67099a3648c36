/*
 * Dialog button handler for ActivityLogin that only cancels the dialog it is attached to; the
 * login field is kept but not read.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final ActivityLogin login; 

	DismissDialogListener2(ActivityLogin activityLogin) {
		this.login = activityLogin;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}

}
