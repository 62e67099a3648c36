/*
 * Handles the loan information response for the loan entry screen. It hides progress, shows an
 * error alert on a null response or missing sequenceData, and otherwise passes the response to the
 * activity's bindLoanInfo.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class LoanInfoCallback implements SmsListener {
    final ActivitySelfLoanEnterInfo activity;

    LoanInfoCallback(ActivitySelfLoanEnterInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideProgress();
        if (response == null || response.sequenceData == null) {
            DialogUtil.showAlert(activity, "错误", true);
        } else {
            activity.bindLoanInfo(response);
        }
    }
}
