/*
 * Receives the loan calculation response. It closes the progress dialog first, then shows a
 * failure alert when the response or its sequenceData is null, and otherwise hands the response to
 * the activity's showResult.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class LoanCalculateCallback implements SmsListener {
    final ActivitySelfLoanCalculateResult activity;

    LoanCalculateCallback(ActivitySelfLoanCalculateResult activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse m) {
        DialogUtil.dismissProgress();
        if (m == null || m.sequenceData == null) {
            DialogUtil.showAlert(activity, "计算失败", true);
        } else {
            activity.showResult(m);
        }
    }
}
