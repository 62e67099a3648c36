/*
 * Receives the reply to a detail request and, when it carries sequence data, passes its totIncome
 * and onwayAmt strings to the detail activity through fillDetails.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CurrentFinancialDetailCallback implements SmsListener {
    final ActivityPBInvestmentCurrentFinancialDetail detail;

    CurrentFinancialDetailCallback(ActivityPBInvestmentCurrentFinancialDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSms(SmsResponse response) {
        // The loading dialog is dismissed before the check so it closes either way. A null reply
        // or missing sequenceData leaves the screen unchanged.
        DialogUtil.dismissLoading();
        if (response != null && response.sequenceData != null) {
            ActivityPBInvestmentCurrentFinancialDetail target = detail;
            target.fillDetails(
                    (String) response.sequenceData.get("totIncome"),
                    (String) response.sequenceData.get("onwayAmt"));
        }
    }
}
