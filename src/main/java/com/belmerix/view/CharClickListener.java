/*
 * Appends the clicked key's current label to the SoftKeyboard target, so each key types exactly
 * what it displays.
 */
package com.belmerix.view;

import android.view.View;
import android.widget.Button;

class CharClickListener implements View.OnClickListener {

	final SoftKeyboard keyboard;

	CharClickListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		Button view = (Button) v;
		keyboard.target.append(view.getText());
	}
}
