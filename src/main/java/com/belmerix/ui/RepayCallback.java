/*
 * Handles the loan query response for the repayment screen. It hides progress, alerts on a null
 * response or missing sequenceData, and otherwise calls setupRepayViews with the response.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class RepayCallback implements SmsListener {
    final ActivitySelfLoanRepay activity;

    RepayCallback(ActivitySelfLoanRepay activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideProgress();
        if (response == null || response.sequenceData == null) {
            DialogUtil.showAlert(activity, "暂时无法还款", true);
        } else {
            activity.setupRepayViews(response);
        }
    }
}
