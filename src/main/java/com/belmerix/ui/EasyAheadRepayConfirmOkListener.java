/*
 * Handles OK on the easy early-repayment prompt by closing the dialog and then asking the
 * easy-repay screen to send the repayment request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class EasyAheadRepayConfirmOkListener implements android.content.DialogInterface.OnClickListener {
    final EasyAheadRepayConfirmClickListener parent;

    EasyAheadRepayConfirmOkListener(EasyAheadRepayConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.parent.repay.requestRepay();
    }
}
