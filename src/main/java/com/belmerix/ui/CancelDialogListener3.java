/*
 * Negative button of the notice that MenuItemClickListener2 shows for menu position 4; it cancels
 * the dialog and launches nothing.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {
	final MenuItemClickListener2 parent;

	CancelDialogListener3(MenuItemClickListener2 menuItemClickListener) {
		this.parent = menuItemClickListener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}

}
