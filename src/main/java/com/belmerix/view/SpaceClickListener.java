/*
 * Appends one space to the SoftKeyboard target for every click on either panel's space key.
 */
package com.belmerix.view;

import android.view.View;

class SpaceClickListener implements View.OnClickListener {

	final SoftKeyboard keyboard;

	SpaceClickListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.target.append(" ");
	}
}
