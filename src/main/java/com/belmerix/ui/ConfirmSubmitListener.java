/*
 * Positive-button handler for that same confirmation dialog; a click proceeds by calling the
 * owning listener's startCalculate, which opens the calculation screen.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ConfirmSubmitListener implements DialogInterface.OnClickListener {
    final LoanSubmitListener parent;

    ConfirmSubmitListener(LoanSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.startCalculate();
    }
}
