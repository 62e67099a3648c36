/*
 * Handles the receiving-account reply on the transfer-in screen. After closing the loading dialog,
 * it fills the right wheel from "iRecAccountInfo" and then calls initButtons. If anything is
 * missing, it shows the no-account message instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CreditInsetRecAccountCallback implements SmsListener {

    final ActivityCreditInset activity;

    CreditInsetRecAccountCallback(ActivityCreditInset activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response == null || response.detailMap == null || response.detailMap.get("iRecAccountInfo") == null) {
            DialogUtil.showMessage(this.activity, R.string.M_MSG_NO_GETNO, true);
            return;
        }
        this.activity.showRightWheel((HashMap[]) response.detailMap.get("iRecAccountInfo"));
        // initButtons runs only after showRightWheel has filled the card wheel.
        this.activity.initButtons();
    }
}
