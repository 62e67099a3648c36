/*
 * Hides the loading dialog and passes the reply's sequenceData to
 * ActivityCreditManagerSendType.handleEmailCheck. A null reply or missing sequenceData is ignored
 * and shows no message.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class SendTypeDataCallback implements SmsListener {
    final ActivityCreditManagerSendType sendTypeActivity;

    SendTypeDataCallback(final ActivityCreditManagerSendType activity) {
        this.sendTypeActivity = activity;
    }

    @Override
    public void onSms(final SmsResponse response) {

        DialogUtil.dismissLoading();
        if (response != null && response.sequenceData != null) {
            this.sendTypeActivity.handleEmailCheck(response.sequenceData);
        }
    }
}
