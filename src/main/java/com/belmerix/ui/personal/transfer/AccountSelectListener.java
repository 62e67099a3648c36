/*
 * Records the account chosen in the transfer-limit account spinner. The position picks both the
 * account number and its map. accountType becomes "1" when that map's accountType is "CR", and "0"
 * otherwise, including when the entry is missing.
 */
package com.belmerix.ui.personal.transfer;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AccountSelectListener implements AdapterView.OnItemSelectedListener {
    final ActivityTransferLimitSetting activity;
    private final String[] accountNos;
    private final HashMap[] accounts;

    AccountSelectListener(ActivityTransferLimitSetting activity, String[] accountNos, HashMap[] accounts) {
        this.activity = activity;
        this.accountNos = accountNos;
        this.accounts = accounts;
    }

    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        activity.accountNo = accountNos[i];
        activity.accountType = "CR".equals(accounts[i].get("accountType")) ? "1" : "0";
    }

    public void onNothingSelected(AdapterView adapterView) {
    }
}
