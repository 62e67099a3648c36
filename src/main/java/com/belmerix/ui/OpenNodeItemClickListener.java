/*
 * Returns the tapped bank branch to the activity that opened this list under result code 98, then
 * closes the list. The result carries the row's bankName and unionBankNo plus the province and
 * city names this list was started with, which OpenNodeSearchClickListener supplies.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class OpenNodeItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTransferOutOpenNodeList activity;
    private final HashMap[] res;

    OpenNodeItemClickListener(ActivityTransferOutOpenNodeList activityTransferOutOpenNodeList, HashMap[] hashMaps) {
        this.activity = activityTransferOutOpenNodeList;
        this.res = hashMaps;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // res is indexed by list position, so it must be in the same order as the adapter's rows.
        intent.putExtra("bankName", (String) this.res[position].get("bankName"));
        intent.putExtra("unionBankNo", (String) this.res[position].get("unionBankNo"));
        intent.putExtra("recProvince", this.activity.getIntent().getExtras().getString("provinceName"));
        intent.putExtra("recCity", this.activity.getIntent().getExtras().getString("cityName"));
        this.activity.setResult(98, intent);
        this.activity.finish();
    }
}
