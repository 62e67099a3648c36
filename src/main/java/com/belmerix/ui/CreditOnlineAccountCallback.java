/*
 * Receives the card list reply. When it carries an iAccountInfo array, the activity builds its
 * accounts from that array; otherwise a no-card dialog is shown.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CreditOnlineAccountCallback implements SmsListener {
    final ActivityCreditOnline activity;

    CreditOnlineAccountCallback(final ActivityCreditOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        // Only the failure branch dismisses the loading indicator here.
        if (smsResponse != null && smsResponse.detailMap != null && smsResponse.detailMap.get("iAccountInfo") != null) {
            activity.setupAccounts((HashMap[]) smsResponse.detailMap.get("iAccountInfo"));
        } else {
            DialogUtil.dismissLoading();
            DialogUtil.showResDialog(activity, R.string.CREDIT_ONLINE_NOCARD, true);
        }
    }
}
