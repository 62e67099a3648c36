/*
 * Appends the clicked digit button's label to the random keypad's dialog field, where the
 * LengthFilter set in buildDialog stops input beyond maxLength.
 */
package com.belmerix.view;

import android.view.View;
import android.widget.Button;

class DigitClickListener implements View.OnClickListener {

	final RandomPasswordKeyboard keyboard;

	DigitClickListener(RandomPasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		Button view = (Button) v;
		keyboard.dialogInput.append(view.getText());
	}
}
