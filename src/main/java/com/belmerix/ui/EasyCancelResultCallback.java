/*
 * Receives the easy-cancel detail reply and hides the progress dialog. It passes the sequence data
 * to the screen's static onDetailsLoaded, and does nothing further for a null reply or missing
 * sequence data.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class EasyCancelResultCallback implements SmsListener {
    final ActivityCreditInstallmentEasyCancel cancel;

    EasyCancelResultCallback(ActivityCreditInstallmentEasyCancel cancel) {
        this.cancel = cancel;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();

        if (response != null) {
            if (response.sequenceData != null) {
                ActivityCreditInstallmentEasyCancel.onDetailsLoaded(this.cancel, response.sequenceData);
            }
        }
    }
}
