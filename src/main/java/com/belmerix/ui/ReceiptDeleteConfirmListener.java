/*
 * Positive button of a delete-payee dialog: it dismisses the dialog, then asks the list screen to
 * delete the account number captured at construction.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ReceiptDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ActivityTransferReceiptList receiptList;
    /**
     * Fixed when the dialog is built, so the deletion targets the row that was pressed even if the
     * list changes before confirmation.
     */
    private final String recAccount;

    ReceiptDeleteConfirmListener(ActivityTransferReceiptList ctx, String recAccount) {
        receiptList = ctx;
        this.recAccount = recAccount;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        receiptList.deleteAccount(recAccount);
    }

}
