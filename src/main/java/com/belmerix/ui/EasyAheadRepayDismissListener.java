/*
 * Handles Cancel on the easy early-repayment prompt by closing the dialog, so no repayment request
 * is sent.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class EasyAheadRepayDismissListener implements android.content.DialogInterface.OnClickListener {
    final EasyAheadRepayConfirmClickListener parent;

    EasyAheadRepayDismissListener(EasyAheadRepayConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
