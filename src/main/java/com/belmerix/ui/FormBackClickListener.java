/*
 * Back button of the form popup. It hides the soft keyboard and then dismisses the popup without
 * submitting anything.
 */
package com.belmerix.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belmerix.view.PopupDialog;

class FormBackClickListener implements android.view.View.OnClickListener {
    final OpenFormBinder binder;
    private final PopupDialog popupDialog;

    FormBackClickListener(final OpenFormBinder binder, final PopupDialog popupDialog) {
        this.binder = binder;
        this.popupDialog = popupDialog;
    }

    @Override
    public void onClick(final View view) {
        // With no focused view, getting the window token throws. The exception is swallowed, so
        // the popup still closes.
        try {
            ((InputMethodManager) binder.activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(binder.activity.getCurrentFocus().getWindowToken(), 2);
        } catch (Exception exception) {
        }
        popupDialog.dismiss();
    }
}
