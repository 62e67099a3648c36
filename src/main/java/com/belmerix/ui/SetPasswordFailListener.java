/*
 * OK button of the failure prompt: dismisses it and finishes the credit-confirm activity with
 * result code 12, for its caller to act on.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class SetPasswordFailListener implements DialogInterface.OnClickListener {
    final SetPasswordCallback callback;

    SetPasswordFailListener(SetPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.setResult(12);
        this.callback.activity.finish();
    }
}
