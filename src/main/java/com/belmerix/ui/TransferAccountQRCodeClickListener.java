/*
 * Starts ActivityTransferQRCode for a result with request code 10 when its view is clicked, so its
 * reply comes back through ActivityTransferAccount's result handling.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class TransferAccountQRCodeClickListener implements View.OnClickListener {
    final ActivityTransferAccount activity;

    TransferAccountQRCodeClickListener(ActivityTransferAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityTransferQRCode.class);
        activity.startActivityForResult(intent, 10);
    }
}
