/*
 * Hides the progress dialog first, then hands the response to the credit confirmation activity so
 * it can bind the confirmation details.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditConfirmCallback implements SmsListener {
    final ActivityTransferConfirmCredit activity;

    CreditConfirmCallback(ActivityTransferConfirmCredit activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        activity.bindConfirmInfo(response);
    }
}
