/*
 * Cancels the dialog and reruns the activity's transfer check with the values carried in its
 * launching intent.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class RetryConfirmDialogListener implements DialogInterface.OnClickListener {
    final ActivityTransferConfirm activity;

    RetryConfirmDialogListener(ActivityTransferConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The second argument is always "2". The launching intent must hold extras with an
        // intentAccountReceipt value, because that value is read with toString().
        activity.requestTransferCheck(activity.getIntent().getExtras().get("intentAccountReceipt").toString(), "2", activity.getIntent().getStringExtra("intentOpenNode"), activity.getIntent().getStringExtra("intentRecCity"), activity.getIntent().getStringExtra("intentTransferAmt"), activity.getIntent().getStringExtra("intentAccountPay"));
    }
}
