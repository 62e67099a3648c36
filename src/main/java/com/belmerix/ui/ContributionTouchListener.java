/*
 * Clears the contribution checkbox when a touch starts on the attached view, so the contribution
 * has to be checked again afterwards.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class ContributionTouchListener implements View.OnTouchListener {
    private final CheckBox checkbox;
    final ActivitySelfLoanEnterInfo activity;
    private final TextView loanAmt;

    ContributionTouchListener(ActivitySelfLoanEnterInfo activity,
                                      CheckBox checkbox, TextView loanAmt) {
        this.activity = activity;
        this.checkbox = checkbox;
        this.loanAmt = loanAmt;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            if (checkbox.isChecked()) {
                checkbox.setChecked(false);
                // Focus moves to loanAmt only when the box was checked; an unchecked box leaves
                // focus alone.
                loanAmt.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
