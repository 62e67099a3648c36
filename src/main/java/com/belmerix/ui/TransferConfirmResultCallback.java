/*
 * Handles a confirmation-state response. After hiding the progress dialog, it either shows the
 * server's warning message or reruns the transfer check with the launching intent's values.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class TransferConfirmResultCallback implements SmsListener {
    final ActivityTransferConfirm activity;

    TransferConfirmResultCallback(ActivityTransferConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // Because && binds tighter than ||, a flag of "1" alone triggers the warning; otherwise
        // confirmState and amtFlag must both be "1". Example: confirmState "1", amtFlag "0" and
        // flag "0" go to the transfer check.
        if("1".equals(response.sequenceData.get("confirmState")) && "1".equals(response.sequenceData.get("amtFlag"))  || "1".equals(response.sequenceData.get("flag"))){
            activity.showWarningDialog((String) response.sequenceData.get("message"));
        }else{
            activity.requestTransferCheck(activity.getIntent().getExtras().get("intentAccountReceipt").toString(), "2", activity.getIntent().getStringExtra("intentOpenNode"), activity.getIntent().getStringExtra("intentRecCity"), activity.getIntent().getStringExtra("intentTransferAmt"), activity.getIntent().getStringExtra("intentAccountPay"));
        }
    }
}
