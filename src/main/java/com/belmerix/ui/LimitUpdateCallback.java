/*
 * Handles the reply to a limit-change request. It dismisses the loading indicator, and on a
 * non-null reply it writes the new total limit into the card's cached details and shows it.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class LimitUpdateCallback implements SmsListener {
    final ActivityCreditOnline activity;
    private final String creditNo;
    private final String totalLimit;

    LimitUpdateCallback(final ActivityCreditOnline activity, final String creditNo, final String totalLimit) {
        this.activity = activity;
        this.creditNo = creditNo;
        this.totalLimit = totalLimit;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        DialogUtil.dismissLoading();

        // The card must already have a cache entry, because that entry is updated in place.
        if (smsResponse != null) {
            ((HashMap) activity.accountInfoMap.get(creditNo)).put("netTotalLimitAmt", totalLimit);
            activity.showCurrentLimit(totalLimit);
        }
    }
}
