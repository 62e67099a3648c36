/*
 * Button handler for the cancel-success dialog. It calls finishWithResult on the activity held by
 * the response callback and makes no dismiss call of its own.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class OrderStopSuccessListener implements DialogInterface.OnClickListener {
    final OrderStopResponseCallback callback;

    OrderStopSuccessListener(OrderStopResponseCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        callback.stopActivity.finishWithResult();
    }
}
