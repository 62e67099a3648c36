/*
 * Cancels the dialog and then finishes the transfer confirmation activity, so confirming closes
 * the whole screen.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CloseConfirmDialogListener implements DialogInterface.OnClickListener {
    final ActivityTransferConfirm activity;

    CloseConfirmDialogListener(ActivityTransferConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
