/*
 * Handles the card detail reply. It dismisses the loading indicator, then builds the activity's
 * accounts from the iCreditCardDetailInfo array when present, or shows a no-card dialog otherwise.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class XpressCardDetailCallback implements SmsListener {
    final ActivityCreditZunshangXpress activity;

    XpressCardDetailCallback(final ActivityCreditZunshangXpress activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        DialogUtil.dismissLoading();

        // A null reply, a missing detail map and a missing entry all lead to the no-card dialog.
        if (smsResponse != null && smsResponse.detailMap != null && smsResponse.detailMap.get("iCreditCardDetailInfo") != null) {
            activity.setupAccounts((HashMap[]) smsResponse.detailMap.get("iCreditCardDetailInfo"));
        } else {
            DialogUtil.showResDialog(activity, R.string.CREDIT_ZUNSHANG_NOCARD, true);
        }
    }
}
