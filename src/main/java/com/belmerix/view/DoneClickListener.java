/*
 * Hides the SoftKeyboard's keyboardView container, setting the letter panel gone and the digit
 * panel visible inside it, the same as showDigitPanel.
 */
package com.belmerix.view;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

	final SoftKeyboard keyboard;

	DoneClickListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.qwertyPanel.setVisibility(View.GONE);
		keyboard.numberPanel.setVisibility(View.VISIBLE);
		keyboard.keyboardView.setVisibility(View.GONE);
	}
}
