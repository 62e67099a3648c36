/*
 * Negative button of the loan-use commitment dialog; it only dismisses the dialog, so no
 * confirmation screen is started.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class LoanAgreementCancelListener implements DialogInterface.OnClickListener {
    final LoanConfirmClickListener owner;

    LoanAgreementCancelListener(LoanConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
