/*
 * Discards the random keypad's typed digits and closes its dialog, leaving the target text as it
 * was but moving the target's cursor to its end.
 */
package com.belmerix.view;

import android.text.Selection;
import android.view.View;

class ClearListener implements View.OnClickListener {

	final RandomPasswordKeyboard keyboard;

	ClearListener(RandomPasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.dialogInput.setText("");
		keyboard.dialog.cancel();
		Selection.setSelection(keyboard.targetEdit.getText(),
				keyboard.targetEdit.getText().toString().length());
	}
}
