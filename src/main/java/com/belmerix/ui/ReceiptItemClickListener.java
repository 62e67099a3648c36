/*
 * Returns a chosen saved payee to the caller. Tapping row position reads that entry of records,
 * copies seven fields into a result Intent, sets result code 100 and finishes the list screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReceiptItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTransferReceiptList list;

    ReceiptItemClickListener(ActivityTransferReceiptList ctx) {
        list = ctx;
    }

    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        // Position indexes records directly. Once a search has been typed, ReceiptSearchWatcher
        // replaces this listener with ReceiptSearchItemClickListener, which indexes accountList
        // instead.
        Intent data = new Intent();
        data.putExtra("intentAccountReceiptName",
                (String) list.records[position].get("recAccountName"));
        data.putExtra("intentAccountReceipt",
                (String) list.records[position].get("recAccount"));
        data.putExtra("intentOpenBank",
                (String) list.records[position].get("recAccountOpenBank"));
        data.putExtra("intentUnionBankNo",
                (String) list.records[position].get("unionBankNo"));//联行号
        data.putExtra("intentRecCity",
                (String) list.records[position].get("recCity"));//市
        data.putExtra("intentRecProvince",
                (String) list.records[position].get("recProvince"));//省
        data.putExtra("mobileNo",
                (String) list.records[position].get("mobileNo"));//联系电话
        // Result code 100 and these extra keys match those used by the search-result listener, so
        // the caller receives one format from either list.
        list.setResult(100, data);
        list.finish();
    }

}
