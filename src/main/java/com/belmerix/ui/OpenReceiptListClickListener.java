/*
 * Opens the saved payee list from the credit-transfer screen under request code 10, passing bank
 * type "3", which is the credit flag "4" minus one.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenReceiptListClickListener implements View.OnClickListener {
    final ActivityTransferCredit activity;

    OpenReceiptListClickListener(ActivityTransferCredit activityTransferCredit) {
        this.activity = activityTransferCredit;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityTransferReceiptList.class);
        intent.putExtra("intentRecBankType", new StringBuilder(String.valueOf(Integer.parseInt("4") - 1)).toString());
        this.activity.startActivityForResult(intent, 10);
    }
}
