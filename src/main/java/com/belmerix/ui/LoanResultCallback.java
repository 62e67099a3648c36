/*
 * Handles the loan submission response on the result screen. It hides progress, alerts on a null
 * response or missing sequenceData, and otherwise hands the response to bindResult.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class LoanResultCallback implements SmsListener {
    final ActivitySelfLoanLoanResult activity;

    LoanResultCallback(ActivitySelfLoanLoanResult activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideProgress();
        // Set before the null check, so result code 12 reaches the calling screen whether the loan
        // succeeded or failed.
        activity.setResult(12);
        if (response == null || response.sequenceData == null) {
            DialogUtil.showAlert(activity, "贷款失败", true);
        } else {
            activity.bindResult(response);
        }
    }
}
