/*
 * Handles the account-info response on the shake transfer screen: it first dismisses the progress
 * dialog, then hands the iAccountInfo array to setupAccounts.
 */
package com.belmerix.ui;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ShakeAccountInfoCallback implements SmsListener {
    final ActivityTransferShake activity;

    ShakeAccountInfoCallback(ActivityTransferShake activity) {
        this.activity = activity;
    }

    @Override // com.belmerix.net2.SmsListener
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // A null response, a null detail map or a missing entry leaves the accounts as they were
        // and shows no message.
        if (response != null && response.detailMap != null && response.detailMap.get("iAccountInfo") != null) {
            this.activity.setupAccounts((HashMap[]) response.detailMap.get("iAccountInfo"));
        }
    }
}
