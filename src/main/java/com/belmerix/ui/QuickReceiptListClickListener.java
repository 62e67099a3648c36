/*
 * Opens the saved payee list from the quick-transfer screen under request code 10, passing bank
 * type "2", which is the quick flag "3" minus one.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class QuickReceiptListClickListener implements View.OnClickListener {
    final ActivityTransferQuick activity;

    QuickReceiptListClickListener(ActivityTransferQuick activityTransferQuick) {
        this.activity = activityTransferQuick;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityTransferReceiptList.class);
        intent.putExtra("intentRecBankType", new StringBuilder(String.valueOf(Integer.parseInt("3") - 1)).toString());
        this.activity.startActivityForResult(intent, 10);
    }
}
