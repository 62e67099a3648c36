/*
 * Confirm button of the short-deadline warning. It shows the commitment dialog from the builder
 * prepared by LoanConfirmClickListener, so acceptance still goes through the commitment step.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

class LoanDeadlineConfirmListener implements
        DialogInterface.OnClickListener {
    final LoanConfirmClickListener owner;
    private final AlertDialog.Builder builder;

    LoanDeadlineConfirmListener(LoanConfirmClickListener owner,
                                       AlertDialog.Builder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.show();
    }
}
