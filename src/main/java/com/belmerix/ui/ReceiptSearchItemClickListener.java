/*
 * Returns a payee chosen after a search has been typed. Position indexes the watcher's accountList
 * rather than records, and the same seven extras, result code 100 and finish are used as for the
 * unfiltered list.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReceiptSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiptSearchWatcher watcher;

    ReceiptSearchItemClickListener(ReceiptSearchWatcher watcher) {
        this.watcher = watcher;
    }

    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // Name, account and bank are read under the row-view keys that ReceiptSearchWatcher stores
        // them under. The other four fields use the plain record keys. Renaming any key in the
        // watcher must be mirrored here, or the extra silently becomes null.
        Intent data = new Intent();
        data.putExtra("intentAccountReceiptName",
                (String) watcher.receiptList.accountList.get(position).get(
                        "tv_transfer_receipt_accountReceiptName"));
        data.putExtra("intentAccountReceipt",
                (String) watcher.receiptList.accountList.get(position).get(
                        "tv_transfer_receipt_accountReceipt"));
        data.putExtra("intentOpenBank",
                (String) watcher.receiptList.accountList.get(position).get(
                        "tv_transfer_receipt_openBank"));
        data.putExtra("intentUnionBankNo",
                (String) watcher.receiptList.accountList.get(position).get(
                        "unionBankNo")
        );//联行号
        data.putExtra("intentRecCity",
                (String) watcher.receiptList.accountList.get(position).get(
                        "recCity")
        );//市
        data.putExtra("intentRecProvince",
                (String) watcher.receiptList.accountList.get(position).get(
                        "recProvince")
        );//省
        data.putExtra("mobileNo",
                (String) watcher.receiptList.accountList.get(position).get(
                        "mobileNo")
        );//联系电话
        watcher.receiptList.setResult(100, data);
        watcher.receiptList.finish();
    }

}
