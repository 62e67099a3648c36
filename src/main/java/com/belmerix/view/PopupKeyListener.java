/*
 * Dismisses the owning PopupDialog when the back key reaches the popup's root view, consuming the
 * event; other keys return false.
 */
package com.belmerix.view;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {

	final PopupDialog owner;

	PopupKeyListener(PopupDialog popupDialog) {
		owner = popupDialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.dismiss();
			return true;
		}
		return false;
	}
}
