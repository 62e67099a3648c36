/*
 * Handles the final transfer reply for ActivityTransferConfirmCredit. After calling
 * DialogUtil.dismissProgress, a missing response or sequenceData shows a server-error message and
 * stops. Otherwise it opens ActivityTransferResultSCredit with extras built from three sources:
 * the launching intent, the activity's fee and businessCode, and the reply's balance and
 * orderFlowNo.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class TransferCreditCallback implements SmsListener {
  final ActivityTransferConfirmCredit activity;

  TransferCreditCallback(ActivityTransferConfirmCredit af) {
    activity = af;
  }

  @Override
  public void onSms(SmsResponse smsresponse) {
    DialogUtil.dismissProgress();
    if (smsresponse == null || smsresponse.sequenceData == null) {
      DialogUtil.showMessage(activity, "服务器错误，请重新尝试操作");
      return;
    }
    Intent intent = new Intent(activity, ActivityTransferResultSCredit.class);
    // Each get(...).toString() needs its extra present in the launching intent, while
    // transferDate, read with getString, may pass null.
    intent.putExtra("intentAccountPay", activity.getIntent().getExtras().get("intentAccountPay").toString());
    intent.putExtra("intentAccountReceipt", activity.getIntent().getExtras().get("intentAccountReceipt").toString());
    intent.putExtra("intentAccountReceiptName", activity.getIntent().getExtras().get("intentAccountReceiptName").toString());
    intent.putExtra("intentFee", activity.fee);
    // intentFlag carries businessCode here, while the In and Out result callbacks send
    // transferMode or transferType.
    intent.putExtra("intentFlag", activity.businessCode);
    intent.putExtra("intentTransferAmt", activity.getIntent().getExtras().get("intentTransferAmt").toString());
    intent.putExtra("intentBalance", (String)smsresponse.sequenceData.get("balance"));
    intent.putExtra("intentOrderFlowNo", (String)smsresponse.sequenceData.get("orderFlowNo"));
    intent.putExtra("intentTransferDate", activity.getIntent().getExtras().getString("transferDate"));
    // Request code 10 is the value the activity's result handler will receive back.
    activity.startActivityForResult(intent, 10);
  }
  
}
