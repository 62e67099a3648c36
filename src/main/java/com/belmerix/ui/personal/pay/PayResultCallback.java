/*
 * Receives a payment-data reply for ActivityPayInTime. It always closes the progress dialog. Only
 * a non-null reply is handed whole to bindPaymentData; a null reply leaves the screen unchanged.
 */
package com.belmerix.ui.personal.pay;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PayResultCallback implements SmsListener {
    final ActivityPayInTime activity;

    PayResultCallback(ActivityPayInTime activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null) {
            activity.bindPaymentData(response);
        }
    }
}
