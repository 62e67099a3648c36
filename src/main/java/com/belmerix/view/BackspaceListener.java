/*
 * Deletes the last character of the random keypad's dialog field and writes the shortened text
 * back with setText; a click on an empty field changes nothing.
 */
package com.belmerix.view;

import android.text.Editable;
import android.view.View;

class BackspaceListener implements View.OnClickListener {

	final RandomPasswordKeyboard keyboard;

	BackspaceListener(RandomPasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		Editable editable = keyboard.dialogInput.getText();
		int length = editable.length();
		if (length >= 1) {
			editable.delete(length - 1, length);
			String tmp = editable.toString();
			keyboard.dialogInput.setText(tmp);
		}
	}
}
