package com.belmerix.view;

import android.view.View;

/**
 * The shift key: switches the letter labels between lower and upper case.
 */
class ShiftClickListener implements View.OnClickListener {

	final SoftKeyboard keyboard;

	ShiftClickListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.uppercase = !keyboard.uppercase;
		keyboard.refreshLetterCase();
	}
}
