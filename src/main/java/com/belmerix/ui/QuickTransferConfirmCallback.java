/*
 * Handles the quick-transfer submission response after dismissing the loading dialog. A null
 * response, or one without sequenceData, shows an error message and leaves the user on the confirm
 * screen. Otherwise it opens the result screen with payer, payee and amount from the intent that
 * started the confirm screen. It adds the fee and transfer type from the activity, and the order
 * flow number and receiving bank name from the response.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class QuickTransferConfirmCallback implements SmsListener {
    final ActivityTransferConfirmQuick activity;

    QuickTransferConfirmCallback(ActivityTransferConfirmQuick activityTransferConfirmQuick) {
        this.activity = activityTransferConfirmQuick;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response == null || response.sequenceData == null) {
            DialogUtil.showMessage(this.activity, "服务器错误，请重新尝试操作");
            return;
        }
        Intent intent = new Intent(this.activity, ActivityTransferResultSQuick.class);
        intent.putExtra("intentAccountPay", this.activity.getIntent().getStringExtra("intentAccountPay"));
        intent.putExtra("intentAccountReceipt", this.activity.getIntent().getStringExtra("intentAccountReceipt"));
        intent.putExtra("intentAccountReceiptName", this.activity.getIntent().getStringExtra("intentAccountReceiptName"));
        intent.putExtra("intentFee", this.activity.fee);
        intent.putExtra("intentFlag", this.activity.transferType);
        intent.putExtra("intentTransferAmt", this.activity.getIntent().getStringExtra("intentTransferAmt"));
        intent.putExtra("intentOrderFlowNo", (String) response.sequenceData.get("orderFlowNo"));
        intent.putExtra("intentRecBankName", (String) response.sequenceData.get("recBankName"));
        this.activity.startActivityForResult(intent, 10);
    }
}
