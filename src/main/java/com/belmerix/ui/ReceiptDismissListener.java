/*
 * Negative button of the delete-payee dialog. It only dismisses the dialog and leaves the receipt
 * list and its data untouched.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ReceiptDismissListener implements DialogInterface.OnClickListener {
    final ActivityTransferReceiptList receiptList;

    ReceiptDismissListener(ActivityTransferReceiptList ctx) {
        receiptList = ctx;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
