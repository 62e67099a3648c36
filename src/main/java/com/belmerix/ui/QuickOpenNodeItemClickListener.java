/*
 * Returns the tapped branch's payBankName and payBankNo to the opener under result code 99 and
 * closes the list; they are renamed intentPayBankName and intentUnionBankNo. res is indexed by
 * list position and must follow the adapter's row order.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class QuickOpenNodeItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTransferQuickOpenNodeList activity;
    private final HashMap[] res;

    QuickOpenNodeItemClickListener(ActivityTransferQuickOpenNodeList activityTransferQuickOpenNodeList, HashMap[] hashMaps) {
        this.activity = activityTransferQuickOpenNodeList;
        this.res = hashMaps;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ActivityTransferQuick.class);
        intent.putExtra("intentPayBankName", (String) this.res[position].get("payBankName"));
        intent.putExtra("intentUnionBankNo", (String) this.res[position].get("payBankNo"));
        this.activity.setResult(99, intent);
        this.activity.finish();
    }
}
