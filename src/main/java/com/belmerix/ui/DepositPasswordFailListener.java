/*
 * OK button of the failure prompt: closes the dialog and finishes the deposit activity with result
 * code 12, the same code the cancel path uses.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DepositPasswordFailListener implements DialogInterface.OnClickListener {
    final DepositPasswordCallback callback;

    DepositPasswordFailListener(DepositPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.setResult(12);
        this.callback.activity.finish();
    }
}
