/*
 * Cancel button of the success prompt: closes the dialog and finishes the deposit activity with
 * result code 12, without sending the follow-up request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DepositPasswordCancelListener implements DialogInterface.OnClickListener {
    final DepositPasswordCallback callback;

    DepositPasswordCancelListener(DepositPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.setResult(12);
        this.callback.activity.finish();
    }
}
