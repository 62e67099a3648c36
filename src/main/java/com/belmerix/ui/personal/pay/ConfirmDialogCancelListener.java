/*
 * Handles the negative button of the dialog built by PayConfirmClickListener. It only dismisses
 * the dialog, so no payment is submitted.
 */
package com.belmerix.ui.personal.pay;

import android.content.DialogInterface;

class ConfirmDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final PayConfirmClickListener parent;

    ConfirmDialogCancelListener(PayConfirmClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
