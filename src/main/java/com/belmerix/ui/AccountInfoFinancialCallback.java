/*
 * Handles the reply to an account-info request for ActivityAccountInfoFinancial. It closes the
 * progress dialog and copies the GuestRate value into the activity's rate view.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class AccountInfoFinancialCallback implements SmsListener {
    final ActivityAccountInfoFinancial activity;

    AccountInfoFinancialCallback(ActivityAccountInfoFinancial activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {

        DialogUtil.dismissProgress();

        // Each step of the lookup is null-checked, so a missing response, map or rate leaves the
        // view unchanged.
        if (response != null && response.sequenceData != null && response.sequenceData.get("GuestRate") != null)
            activity.rateView.setText((CharSequence) response.sequenceData.get("GuestRate"));
    }
}
