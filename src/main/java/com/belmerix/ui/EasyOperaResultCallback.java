/*
 * Receives the detail reply for the easy operation screen and hides the progress dialog. It passes
 * any sequence data to the screen's static onDetailsLoaded, and does nothing more for a null reply
 * or missing data.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class EasyOperaResultCallback implements SmsListener {
    final ActivityCreditInstallmentEasyOpera opera;

    EasyOperaResultCallback(ActivityCreditInstallmentEasyOpera opera) {
        this.opera = opera;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null) {
            if (response.sequenceData != null) {
                ActivityCreditInstallmentEasyOpera.onDetailsLoaded(this.opera, response.sequenceData);
            }
        }
    }
}
