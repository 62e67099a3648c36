/*
 * Closes the dialog, then ends the activity held by PrivateCheckCallback with result code 12, so
 * that activity's caller receives that code.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CheckErrorDialogListener implements DialogInterface.OnClickListener {
    final PrivateCheckCallback callback;

    CheckErrorDialogListener(PrivateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.setResult(12);
        this.callback.activity.finish();
    }
}
