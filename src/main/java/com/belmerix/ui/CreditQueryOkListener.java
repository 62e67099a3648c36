/*
 * Used for the already-applied prompt; it cancels the dialog and finishes the credit activity with
 * result code 12, exactly as CreditQueryErrorListener does.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CreditQueryOkListener implements DialogInterface.OnClickListener {
    final CreditQueryCallback callback;

    CreditQueryOkListener(CreditQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.setResult(12);
        this.callback.activity.finish();
    }
}
