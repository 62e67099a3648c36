/*
 * Handles the OK button of the dialog SendTypeSuccessCallback builds. It closes the dialog, sets
 * result code 12 with an empty intent and finishes the send-type screen.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;

class SendTypeDialogOk implements DialogInterface.OnClickListener {
    final SendTypeSuccessCallback parent;

    SendTypeDialogOk(final SendTypeSuccessCallback parent) {
        this.parent = parent;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        Intent intent = new Intent();
        this.parent.sendTypeActivity.setResult(12, intent);
        this.parent.sendTypeActivity.finish();
    }
}
