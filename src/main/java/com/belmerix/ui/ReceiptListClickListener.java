/*
 * Opens ActivityTransferReceiptList for a result with request code 10, passing the bank type
 * lowered by one as a string.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class ReceiptListClickListener implements View.OnClickListener {
    private final String bankType;
     final TransferReceiptAccountActivity activity;

    ReceiptListClickListener(TransferReceiptAccountActivity activity, String bankType) {
        this.activity = activity;
        this.bankType = bankType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityTransferReceiptList.class);
        // Example: bankType "3" is sent as "2". bankType must parse as an int, or Integer.parseInt
        // throws NumberFormatException.
        intent.putExtra("intentRecBankType", new StringBuilder(String.valueOf(Integer.parseInt(bankType) - 1)).toString());
        activity.startActivityForResult(intent, 10);
    }
}
