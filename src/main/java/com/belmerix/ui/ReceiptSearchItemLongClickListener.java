package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class ReceiptSearchItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReceiptSearchWatcher watcher;

    ReceiptSearchItemLongClickListener(ReceiptSearchWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * Reads the account under the adapter key, not "recAccount". Returns true like the unfiltered
     * listener.
     */
    public boolean onItemLongClick(AdapterView parent, View view,
                                   int position, long id) {
        String recAccount = (String) watcher.receiptList.accountList.get(position).get(
                "tv_transfer_receipt_accountReceipt");
        watcher.receiptList.confirmDelete(recAccount);
        return true;
    }

}
