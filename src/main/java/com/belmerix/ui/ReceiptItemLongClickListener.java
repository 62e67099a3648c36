package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class ReceiptItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ActivityTransferReceiptList receiptList;

    ReceiptItemLongClickListener(ActivityTransferReceiptList ctx) {
        receiptList = ctx;
    }

    /**
     * Deletes by the account number of the records entry at position. Returning true reports the
     * long press as consumed.
     */
    public boolean onItemLongClick(AdapterView parent, View view,
                                   int position, long id) {
        String recAccount = (String) receiptList.records[position].get("recAccount");
        receiptList.confirmDelete(recAccount);
        return true;
    }

}
