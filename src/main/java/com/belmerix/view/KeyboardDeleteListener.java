/*
 * Removes the last character of the SoftKeyboard target, rewrites the text, refocuses the field
 * and puts the cursor at its end; an empty field is left untouched.
 */
package com.belmerix.view;

import android.text.Editable;
import android.view.View;

class KeyboardDeleteListener implements View.OnClickListener {

	final SoftKeyboard keyboard;

	KeyboardDeleteListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		Editable editable = keyboard.target.getText();
		int length = editable.length();
		if (length >= 1) {
			editable.delete(length - 1, length);
			String tmp = editable.toString();
			keyboard.target.setText(tmp);
			keyboard.target.requestFocus();
			try {
				// Any exception from moving the cursor is printed and swallowed, so the deletion
				// still stands.
				keyboard.target.setSelection(keyboard.target.getText().length());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
