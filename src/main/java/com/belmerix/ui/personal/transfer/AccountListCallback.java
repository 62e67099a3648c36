/*
 * Receives the reply to queryCardFlag for ActivityTransferLimitSetting. After closing the progress
 * dialog, it passes the iAccountInfo array from detailMap to bindAccounts. It does nothing when
 * the reply, its detailMap or that entry is null.
 */
package com.belmerix.ui.personal.transfer;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class AccountListCallback implements SmsListener {
    final ActivityTransferLimitSetting activity;

    AccountListCallback(ActivityTransferLimitSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null && response.detailMap != null && response.detailMap.get("iAccountInfo") != null) {
            activity.bindAccounts((HashMap[]) response.detailMap.get("iAccountInfo"));
        }
    }
}
