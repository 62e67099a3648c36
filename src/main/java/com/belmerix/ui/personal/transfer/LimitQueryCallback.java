/*
 * Receives the FP0317 limit reply. After closing the progress dialog, it binds sequenceData
 * through bindData and only then starts the account query. Nothing further happens when the reply
 * or its data is null.
 */
package com.belmerix.ui.personal.transfer;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class LimitQueryCallback implements SmsListener {
    final ActivityTransferLimitSetting activity;

    LimitQueryCallback(ActivityTransferLimitSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null && response.sequenceData != null) {
            activity.bindData(response.sequenceData);
            activity.queryCardFlag();
        }
    }
}
