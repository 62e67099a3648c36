/*
 * Cancel handler for the cash confirmation dialog: it only dismisses the dialog, so no request is
 * sent.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final CreditCashConfirmListener confirmListener;

    DialogDismissListener(CreditCashConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
