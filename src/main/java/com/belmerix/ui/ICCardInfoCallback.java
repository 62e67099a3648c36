/*
 * Closes the progress dialog, then passes the reply's sequenceData to showCardInfo; if the reply
 * or its data is null, nothing is shown and the screen stays as it was.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ICCardInfoCallback implements SmsListener {
    final ActivityICCardInfo activity;

    ICCardInfoCallback(ActivityICCardInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse smsResponse) {
        DialogUtil.dismissProgress();
        if (smsResponse != null && smsResponse.sequenceData != null) {
            this.activity.showCardInfo(smsResponse.sequenceData);
        }
    }
}
