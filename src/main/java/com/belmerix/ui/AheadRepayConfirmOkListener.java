/*
 * Handles OK on the early-repayment prompt by closing the dialog and then asking the detail screen
 * to send the repayment request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class AheadRepayConfirmOkListener implements android.content.DialogInterface.OnClickListener {
    final AheadRepayConfirmClickListener parent;

    AheadRepayConfirmOkListener(AheadRepayConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.parent.detail.requestRepay();
    }
}
