/*
 * Handles a confirmation-code response. After hiding the progress dialog, it either shows the
 * server's warning message or goes straight on to the transfer check, using the launching intent's
 * values.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class TransferConfirmCodeCallback implements SmsListener {
    final ActivityTransferConfirm activity;

    TransferConfirmCodeCallback(ActivityTransferConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // The warning appears only when confirmCode is "0" and amtFlag is "1". Any other pair,
        // including missing keys, continues to requestTransferCheck. The response and its
        // sequenceData must be non-null here.
        if("0".equals(response.sequenceData.get("confirmCode")) && "1".equals(response.sequenceData.get("amtFlag"))){
            activity.showWarningDialog((String) response.sequenceData.get("message"));
        }else{
            activity.requestTransferCheck(activity.getIntent().getExtras().get("intentAccountReceipt").toString(), "2", activity.getIntent().getStringExtra("intentOpenNode"), activity.getIntent().getStringExtra("intentRecCity"), activity.getIntent().getStringExtra("intentTransferAmt"), activity.getIntent().getStringExtra("intentAccountPay"));
        }
    }
}
