/*
 * Handles the account query reply for the cash screen. After closing the loading dialog, it passes
 * the "iAccountInfo" records to showAccountWheels. If the response, its detail map or that entry
 * is null, it shows the no-credit-card message instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CreditCashAccountCallback implements SmsListener {

    final ActivityCreditCash activity;

    CreditCashAccountCallback(ActivityCreditCash activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null && response.detailMap != null && response.detailMap.get("iAccountInfo") != null) {
            activity.showAccountWheels((HashMap[]) response.detailMap.get("iAccountInfo"));
        } else {
            DialogUtil.showMessage(activity, R.string.M_NO_CREDIT_CARD_SEARCH, true);
        }
    }
}
