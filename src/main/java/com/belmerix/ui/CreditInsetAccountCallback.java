/*
 * Handles the paying-account reply on the transfer-in screen by filling the left wheel from
 * "iAccountInfo". Without a card number in the intent extras it goes on to queryDetails. With one,
 * it shows that card instead of querying.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class CreditInsetAccountCallback implements SmsListener {

    final ActivityCreditInset activity;

    CreditInsetAccountCallback(ActivityCreditInset activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        if (response == null || response.detailMap == null || response.detailMap.get("iAccountInfo") == null) {
            DialogUtil.dismissLoading();
            DialogUtil.showMessage(this.activity, R.string.M_MSG_NO_GETNO, true);
            return;
        }
        this.activity.showLeftWheel((HashMap[]) response.detailMap.get("iAccountInfo"));
        if (this.activity.getIntent().getExtras() == null || StringUtils.isEmpty(this.activity.getIntent().getExtras().getString("creditNo"))) {
            // The loading dialog is not closed on this path, so it stays up through queryDetails;
            // the other two paths close it.
            this.activity.queryDetails();
            return;
        }
        DialogUtil.dismissLoading();
        this.activity.showCreditFromIntent();
    }
}
