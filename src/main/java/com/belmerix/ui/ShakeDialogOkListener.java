/*
 * OK button of the match dialog built by ShakeTransferCallback: cancels the dialog and finishes
 * the shake activity that the callback holds.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ShakeDialogOkListener implements DialogInterface.OnClickListener {
    final ShakeTransferCallback owner;

    ShakeDialogOkListener(ShakeTransferCallback callback) {
        this.owner = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.owner.activity.finish();
    }
}
