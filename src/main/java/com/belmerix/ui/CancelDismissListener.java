/*
 * Handles Cancel on the early-repayment prompt opened by AheadRepayConfirmClickListener, only
 * closing the dialog so no repayment is requested.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelDismissListener implements android.content.DialogInterface.OnClickListener {
    final AheadRepayConfirmClickListener parent;

    CancelDismissListener(AheadRepayConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
