/*
 * Hides the loading dialog and passes the reply's sequenceData to
 * ActivityCreditManagerEmail.showEmail. A null reply or missing sequenceData leaves the screen
 * unchanged and shows no message.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class EmailResultCallback implements SmsListener {
    final ActivityCreditManagerEmail emailActivity;

    EmailResultCallback(final ActivityCreditManagerEmail activity) {
        this.emailActivity = activity;
    }

    @Override
    public void onSms(final SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null && response.sequenceData != null) {
            this.emailActivity.showEmail(response.sequenceData);
        }

    }
}
