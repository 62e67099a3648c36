/*
 * OK button of the "nobody found" dialog: re-registers the account loader, which a shake
 * unregisters, calls locationClient.b() and cancels the dialog.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ShakeResetListener implements DialogInterface.OnClickListener {
    final ShakeTransferCallback owner;

    ShakeResetListener(ShakeTransferCallback callback) {
        this.owner = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.accountLoader.register();
        this.owner.activity.locationClient.b();
        dialog.cancel();
    }
}
