/*
 * Cancels the hint dialog when its OK button is tapped; the parent reference is held but not used
 * in the click.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class NoCardHintDismissListener implements DialogInterface.OnClickListener {
	final NoCardHintClickListener parent;

	NoCardHintDismissListener(NoCardHintClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
