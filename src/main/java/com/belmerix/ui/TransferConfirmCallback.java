/*
 * Hides the progress dialog first, then passes the response to showTransferDetails on the
 * confirmation activity.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class TransferConfirmCallback implements SmsListener {
    final ActivityTransferConfirm activity;
    TransferConfirmCallback(ActivityTransferConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        activity.showTransferDetails(response);
    }
}
