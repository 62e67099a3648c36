/*
 * Closes the alert and finishes the ActivityHelpPrivateCredit held by CreditQueryCallback with
 * result code 12, which reports the failed request back to the activity's caller.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CreditQueryErrorListener implements DialogInterface.OnClickListener {
    final CreditQueryCallback callback;

    CreditQueryErrorListener(CreditQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.setResult(12);
        this.callback.activity.finish();
    }
}
