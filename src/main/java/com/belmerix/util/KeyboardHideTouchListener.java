/*
 * On a tap, hides the system soft keyboard, focuses the field and shows the custom SoftKeyboard's
 * letter panel instead.
 */
package com.belmerix.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belmerix.view.SoftKeyboard;

class KeyboardHideTouchListener implements View.OnTouchListener {
    private final SoftKeyboard inputState;
    private final Context context;
    private final EditText editText;

    KeyboardHideTouchListener(SoftKeyboard inputState,Context context,EditText editText) {
        this.inputState = inputState;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Acts only on ACTION_UP while the custom keyboard is hidden, so a tap triggers it once
        // and taps while it is open do nothing.
        if (!inputState.isKeyboardShown() && event.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            editText.requestFocus();
            inputState.showLetterPanel();
        }
        // Returning true consumes every touch, so the EditText's own touch handling never runs;
        // this is why focus is requested explicitly above.
        return true;
    }


}
