/*
 * Receives the fee-query reply for the confirmation activity. It always closes the progress dialog
 * first. If the reply or its sequenceData is null, it shows an alert that there is no outstanding
 * fee; otherwise it passes the data to showPaymentDetails.
 */
package com.belmerix.ui.personal.pay;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class FeeQueryCallback implements SmsListener {
    final ActivityPayInTimeShengFuTongConfirm activity;

    FeeQueryCallback(ActivityPayInTimeShengFuTongConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response == null || response.sequenceData == null) {
            DialogUtil.showAlert(activity, "您暂无欠费信息", true);
            return;
        } else {
            activity.showPaymentDetails(response.sequenceData);
            return;
        }
    }
}
