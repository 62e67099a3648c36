/*
 * Negative button of the cancel-booking dialog. It only cancels the dialog, so no request is made
 * and the owner field is never read.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class OrderStopDismissListener implements DialogInterface.OnClickListener {
    final OrderStopButtonClickListener owner;

    OrderStopDismissListener(OrderStopButtonClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
