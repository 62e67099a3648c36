/*
 * Swaps the system keyboard for a RandomPasswordKeyboard on a password field. When the finger
 * lifts, it hides the system keyboard, focuses the field and shows a newly created custom
 * keyboard.
 */
package com.belmerix.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belmerix.view.RandomPasswordKeyboard;

class EditTextTouchListener implements View.OnTouchListener {
	
	private final Context context;
	private final EditText inputField;

	EditTextTouchListener(Context context, EditText pInputField) {
		super();
		this.context = context;
		this.inputField = pInputField;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			//用于隐藏键盘
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// 弹出密码自定义软键盘
			inputField.requestFocus();
			// The context must be an Activity, or this cast throws.
			RandomPasswordKeyboard keyboard = new RandomPasswordKeyboard((Activity)context, inputField);
			keyboard.show();
		}
		// Returning true for every event consumes the touch, so the EditText's own touch handling
		// does not run and only ACTION_UP has any effect.
		return true;
	}

}
