/*
 * Filters the saved-payee list as the user types. On each text change it rebuilds the activity's
 * shared accountList from the records whose name, account and bank text contains the search box
 * contents. It then installs either the activity's own adapter or a new filtered adapter, and
 * rebinds the click and long-click listeners. records is the source and accountList is the output,
 * which those listeners index by row position.
 */
package com.belmerix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

class ReceiptSearchWatcher implements TextWatcher {
    /**
     * Package-visible so that the search listeners can reach records, accountList, setResult and
     * finish through the watcher.
     */
    final ActivityTransferReceiptList receiptList;
    private final EditText searchBox;
    private final ListView listView;

    ReceiptSearchWatcher(ActivityTransferReceiptList ctx, EditText searchAccountReceipt, ListView listView) {
        receiptList = ctx;
        this.searchBox = searchAccountReceipt;
        this.listView = listView;
    }

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Reads the text from searchBox rather than from s, then redoes the whole filter on every
     * change.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A new list is assigned rather than the old one being cleared, so a list already held by
        // an earlier adapter keeps its contents.
        receiptList.accountList = new ArrayList<HashMap<String, String>>();
        String searchStr = searchBox.getText().toString();
        for (int i = 0; i < receiptList.records.length; i++) {
            // Joining the three fields lets a query match across their boundaries. For example,
            // name "Li" plus account "123" gives "Li123", which matches the query "i12". A null
            // field becomes the text "null" in the concatenation. An empty query matches every
            // record, because every string contains "".
            String str = (String) receiptList.records[i].get("recAccountName")
                    + (String) receiptList.records[i].get("recAccount")
                    + (String) receiptList.records[i].get("recAccountOpenBank");
            if (str.contains(searchStr)) {
                // Name, account and bank go under the row layout's view keys for display. The
                // other four fields are kept under record keys only for the click listener.
                HashMap<String, String> mData = new HashMap<String, String>();
                mData.put("tv_transfer_receipt_accountReceiptName",
                        (String) receiptList.records[i].get("recAccountName")
                );
                mData.put("tv_transfer_receipt_accountReceipt",
                        (String) receiptList.records[i].get("recAccount")
                );
                mData.put("tv_transfer_receipt_openBank",
                        (String) receiptList.records[i].get("recAccountOpenBank")
                );
                mData.put("unionBankNo",
                        (String) receiptList.records[i].get("unionBankNo")
                );
                mData.put("recCity",
                        (String) receiptList.records[i].get("recCity")
                );
                mData.put("recProvince",
                        (String) receiptList.records[i].get("recProvince")
                );
                mData.put("mobileNo",
                        (String) receiptList.records[i].get("mobileNo")
                );
                receiptList.accountList.add(mData);
            }
        }

        // Built on every change, even when it is not installed. Only the three view keys are bound
        // to the row's text views.
        SimpleAdapter adapter1 = new SimpleAdapter(receiptList, receiptList.accountList,
                R.layout.transferaccount_transfer_receipt_list,
                new String[]{"tv_transfer_receipt_accountReceiptName",
                        "tv_transfer_receipt_accountReceipt",
                        "tv_transfer_receipt_openBank"}, new int[]{
                R.id.tv_transfer_receipt_accountReceiptName,
                R.id.tv_transfer_receipt_accountReceipt,
                R.id.tv_transfer_receipt_openBank});
        // An empty query restores the activity's own adapter, but accountList was still refilled
        // with every record above, and the listeners set below read it by position.
        if (StringUtils.isEmpty(searchStr)) {
            listView.setAdapter(receiptList.adapter);
        } else {
            listView.setAdapter(adapter1);
        }

        // The listeners are replaced on every change. After the first keystroke, taps go through
        // accountList even if the box is cleared again.
        listView
                .setOnItemClickListener(new ReceiptSearchItemClickListener(this));
        listView.setOnItemLongClickListener(new ReceiptSearchItemLongClickListener(this));
    }
}
