/*
 * Opens the detail screen for a tapped row of the current-financial list. The click position picks
 * a HashMap from the array given at construction, and that map supplies each string extra. The
 * row's currency code is also looked up in DictionaryStore under FB0611|currencyType, which adds a
 * readable currencyTypeStr to the extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.util.DictionaryStore;

import java.util.HashMap;

class CurrentFinancialListItemListener implements AdapterView.OnItemClickListener {
    final ActivityPBInvestmentCurrentFinancial activity;
    /**
     * Rows are indexed by list position, so this array must be in the same order as the list
     * adapter or the wrong row's values are sent.
     */
    private final HashMap[] items;

    CurrentFinancialListItemListener(ActivityPBInvestmentCurrentFinancial activity, HashMap[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityPBInvestmentCurrentFinancial owner = activity;
        HashMap[] listItems = items;
        com.belmerix.model.AccountRecord record = null;
        Intent intent = new Intent();
        intent.setClass(owner, ActivityPBInvestmentCurrentFinancialDetail.class);
        intent.putExtra("interestDate", (String) listItems[position].get("interestDate"));
        intent.putExtra("endDate", (String) listItems[position].get("endDate"));
        intent.putExtra("prodId", (String) listItems[position].get("prodId"));
        intent.putExtra("prodName", (String) listItems[position].get("prodName"));
        intent.putExtra("currencyType", (String) listItems[position].get("currencyType"));
        record = DictionaryStore.findEntryByKey("FB0611|currencyType", (String) listItems[position].get("currencyType"));
        // When the lookup finds no entry, a fixed default label is sent instead of the entry's
        // accountName.
        intent.putExtra("currencyTypeStr", record == null ? "\u4eba\u6c11\u5e01" : record.accountName);
        intent.putExtra("useVolume", (String) listItems[position].get("useVolume"));
        intent.putExtra("volume", (String) listItems[position].get("volume"));
        intent.putExtra("BankAcc", (String) listItems[position].get("BankAcc"));
        // Request code 10 is the same code used by the other screen launches shown here.
        owner.startActivityForResult(intent, 10);
    }
}
