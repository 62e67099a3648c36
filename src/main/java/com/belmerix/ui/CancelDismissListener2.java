/*
 * Negative-button handler for the short-due-date confirmation dialog built by LoanSubmitListener;
 * a click only dismisses the dialog and leaves the form unchanged.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelDismissListener2 implements DialogInterface.OnClickListener {
    final LoanSubmitListener parent;

    CancelDismissListener2(LoanSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
