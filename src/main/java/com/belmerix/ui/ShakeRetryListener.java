/*
 * Shake-again button of the match dialog; it runs the same three steps as the reset handler:
 * re-register the account loader, call locationClient.b(), cancel the dialog.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ShakeRetryListener implements DialogInterface.OnClickListener {
    final ShakeTransferCallback owner;

    ShakeRetryListener(ShakeTransferCallback callback) {
        this.owner = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.accountLoader.register();
        this.owner.activity.locationClient.b();
        dialog.cancel();
    }
}
