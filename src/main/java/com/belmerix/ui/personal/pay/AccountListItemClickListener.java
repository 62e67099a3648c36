/*
 * Handles a tap on a row of the account list. The tapped position picks a HashMap from accounts.
 * Its cityName, payItem, corpName, wayName and customerId strings are copied into a result Intent,
 * and the activity then closes with result code 12.
 */
package com.belmerix.ui.personal.pay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class AccountListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPayInTimeAccountList activity;
    private final ArrayList accounts;

    AccountListItemClickListener(ActivityPayInTimeAccountList activity, ArrayList accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Position i indexes accounts directly, so accounts must be in the same order as the rows
        // the list shows.
        HashMap account = (HashMap) accounts.get(i);
        Intent intent = new Intent();
        intent.putExtra("cityName", (String) account.get("cityName"));
        intent.putExtra("payItem", (String) account.get("payItem"));
        intent.putExtra("corpName", (String) account.get("corpName"));
        intent.putExtra("wayName", (String) account.get("wayName"));
        intent.putExtra("customerId", (String) account.get("customerId"));
        // finish is "0" here, while PaySuccessOkListener sends "1" with the same result code 12.
        intent.putExtra("finish", "0");
        activity.setResult(12, intent);
        activity.finish();
    }
}
