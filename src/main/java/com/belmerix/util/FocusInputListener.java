/*
 * When the field loses focus while the custom keyboard is shown, switches that keyboard to its
 * digit panel; gaining focus is ignored.
 */
package com.belmerix.util;

import android.view.View;

import com.belmerix.view.SoftKeyboard;

class FocusInputListener implements View.OnFocusChangeListener {
    private final SoftKeyboard inputState;

    FocusInputListener(SoftKeyboard inputState) {
        this.inputState = inputState;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus == false && inputState.isKeyboardShown()) {
            inputState.showDigitPanel();
        }
    }
}
