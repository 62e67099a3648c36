/*
 * Reacts to the contribution checkbox. Checking it asks the activity to validate the amount
 * fields, then either reverts the check or reveals the contribution panel and submits a loan
 * request. Unchecking hides the panel.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContributionCheckChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final ActivitySelfLoanEnterInfo activity;
    private final EditText inputAmt;
    private final TextView loanAmt;
    private final LinearLayout linLayout;
    private final CheckBox checkbox;

    // Contribution check onCheckedChange listener
    ContributionCheckChangeListener(ActivitySelfLoanEnterInfo activity,
                                               EditText inputAmt, TextView loanAmt,
                                               LinearLayout linLayout, CheckBox checkbox) {
        this.activity = activity;
        this.inputAmt = inputAmt;
        this.loanAmt = loanAmt;
        this.linLayout = linLayout;
        this.checkbox = checkbox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!activity.validateInput(inputAmt, loanAmt)) {
                // Unchecking here fires this listener again with isChecked false, which hides the
                // panel, so a failed validation leaves the panel gone.
                checkbox.setChecked(false);
            } else {
                linLayout.setVisibility(View.VISIBLE);
                // Submits the raw text of both fields, after validateInput has accepted them.
                activity.submitLoanRequest(inputAmt.getText().toString(),
                        loanAmt.getText().toString());
            }
        } else {
            linLayout.setVisibility(View.GONE);
        }
    }
}
