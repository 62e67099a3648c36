/*
 * Handles the payer account list for ActivityTransferAccount. When iAccountInfo is present, it
 * loads the payer accounts and then asks for the payee accounts, so the second request starts only
 * after the first reply has been applied.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class TransferAccountInfoCallback implements SmsListener {
    final ActivityTransferAccount activity;

    TransferAccountInfoCallback(ActivityTransferAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        if (response != null && response.detailMap != null && response.detailMap.get("iAccountInfo") != null) {
            activity.loadLeftAccounts((HashMap[]) response.detailMap.get("iAccountInfo"));
            activity.queryRecAccounts();
        } else {
            DialogUtil.showMessage(activity, "\u4ED8\u6B3E\u65B9\u8D26\u6237\u4E3A\u7A7A\uFF0C\u4E0D\u80FD\u8FDB\u884C\u4EA4\u6613");

        }
    }
}
