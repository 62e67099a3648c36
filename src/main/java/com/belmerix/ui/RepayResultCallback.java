/*
 * Handles the response on the repayment result screen. It hides progress, shows a message on a
 * null response or missing sequenceData, and otherwise fills in the result with fillResultInfo.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class RepayResultCallback implements SmsListener {
    final ActivitySelfLoanRepayResult activity;

    RepayResultCallback(ActivitySelfLoanRepayResult activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideProgress();
        // Set before the null check, so the calling screen gets result code 12 on both outcomes.
        activity.setResult(12);
        if (response == null || response.sequenceData == null) {
            DialogUtil.showMessage(activity, "暂时无法还款");
        } else {
            activity.fillResultInfo(response);
        }
    }
}
