/*
 * Receives the account list asked for by TransferReceiptAccountActivity.requestAccounts. It stores
 * the list on the activity and passes it to setupAccounts with the bank type given at
 * construction. If iAccountInfo is absent or empty, a message dialog appears instead and the
 * activity's accounts are left untouched.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class ReceiptAccountInfoCallback implements SmsListener {
    final TransferReceiptAccountActivity activity;
    private final String bankType;

    ReceiptAccountInfoCallback(TransferReceiptAccountActivity activity, String bankType) {
        this.activity = activity;
        this.bankType = bankType;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();

        // The conditions are evaluated left to right, so the array cast and the length read happen
        // only after every earlier link is known to be non-null.
        if (response == null || response.detailMap == null
                || response.detailMap.get("iAccountInfo") == null || ((HashMap[]) response.detailMap.get("iAccountInfo")).length <= 0) {
            DialogUtil.showMessageDialog(activity, "没有账号", true);
            return;
        }

        activity.accountInfos = (HashMap[]) response.detailMap
                .get("iAccountInfo");

        activity.setupAccounts(activity.accountInfos, bankType);
    }
}
