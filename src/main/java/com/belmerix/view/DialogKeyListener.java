/*
 * Cancels the random keypad dialog on a back-key event whose repeat count is zero and consumes it;
 * repeats and other keys return false and get default handling.
 */
package com.belmerix.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	final RandomPasswordKeyboard keyboard;

	DialogKeyListener(RandomPasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dialog.cancel();
			return true;
		}
		return false;
	}
}
