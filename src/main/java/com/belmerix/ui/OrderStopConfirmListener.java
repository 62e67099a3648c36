/*
 * Positive button of the cancel-booking dialog: it closes the dialog, then calls requestStop on
 * the activity reached through the owning click listener.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class OrderStopConfirmListener implements DialogInterface.OnClickListener {
    final OrderStopButtonClickListener owner;

    OrderStopConfirmListener(OrderStopButtonClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.stopActivity.requestStop();
    }
}
