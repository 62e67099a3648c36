/*
 * Handles the account-info response on the shake settings screen: it first dismisses the progress
 * dialog, then passes the iAccountInfo array to loadAccounts.
 */
package com.belmerix.ui;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ShakeSettingAccountInfoCallback implements SmsListener {
    final ActivityTransferShakeSetting activity;

    ShakeSettingAccountInfoCallback(ActivityTransferShakeSetting activity) {
        this.activity = activity;
    }

    @Override // com.belmerix.net2.SmsListener
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // If the response, its detail map or the entry is missing, loading is skipped without a
        // message.
        if (response != null && response.detailMap != null && response.detailMap.get("iAccountInfo") != null) {
            this.activity.loadAccounts((HashMap[]) response.detailMap.get("iAccountInfo"));
        }
    }
}
