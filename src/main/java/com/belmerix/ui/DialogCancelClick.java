/*
 * Handles the dialog's cancel button by cancelling the dialog; nothing is submitted.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DialogCancelClick implements DialogInterface.OnClickListener {

    final ExecuteRateDialogCallback owner;

    DialogCancelClick(ExecuteRateDialogCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
