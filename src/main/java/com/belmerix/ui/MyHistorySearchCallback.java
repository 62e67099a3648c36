/*
 * Dismisses the loading indicator when the history reply arrives. Only a non-null reply makes the
 * activity show its summary; a null reply shows nothing.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class MyHistorySearchCallback implements SmsListener {
    final ActivityCreditMyHistorySearch activity;

    MyHistorySearchCallback(final ActivityCreditMyHistorySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        DialogUtil.dismissLoading();

        if (smsResponse != null) {
            activity.showSummary(smsResponse);
        }
    }
}
