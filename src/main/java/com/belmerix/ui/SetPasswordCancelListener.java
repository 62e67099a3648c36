/*
 * Cancel button of the success prompt: dismisses it and finishes the credit-confirm activity with
 * result code 12, so no follow-up request is sent.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class SetPasswordCancelListener implements DialogInterface.OnClickListener {
    final SetPasswordCallback callback;

    SetPasswordCancelListener(SetPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.setResult(12);
        this.callback.activity.finish();
    }
}
