package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.Date;

/**
 * Opens a result page for ActivityTransferConfirmOut once the transfer reply arrives. A missing
 * response or sequenceData shows a server-error message instead. The date check chooses between
 * two result activities, and the same extras go to either target so that both pages find their
 * fields.
 */
class TransferOutResultCallback implements SmsListener {
  final ActivityTransferConfirmOut activity;

  TransferOutResultCallback(ActivityTransferConfirmOut af) {
    activity = af;
  }

  @Override
  public void onSms(SmsResponse smsresponse) {
    DialogUtil.dismissProgress();
    if (smsresponse == null || smsresponse.sequenceData == null) {
      DialogUtil.showMessage(activity, "服务器错误，请重新尝试操作");
      return;
    }
    Intent intent;
    // A transferDate that is not today's yyyyMMdd, or a missing one, opens
    // ActivityTransferResultSOrder, and a match opens ActivityTransferResultSOut.
    if (!DateUtils.formatDatePattern(new Date(), "yyyyMMdd").equals(activity.getIntent().getExtras().getString("transferDate"))) {
      intent = new Intent(activity, ActivityTransferResultSOrder.class);

    } else {
      intent = new Intent(activity, ActivityTransferResultSOut.class);
    }
    // getStringExtra returns null for an absent extra, so unlike the In and Credit callbacks these
    // reads do not throw.
    intent.putExtra("intentAccountPay", activity.getIntent().getStringExtra("intentAccountPay"));
    intent.putExtra("intentAccountReceipt", activity.getIntent().getStringExtra("intentAccountReceipt"));
    intent.putExtra("intentAccountReceiptName", activity.getIntent().getStringExtra("intentAccountReceiptName"));
    intent.putExtra("intentFee", activity.fee);
    // intentFlag carries transferType here.
    intent.putExtra("intentFlag", activity.transferType);
    intent.putExtra("intentTransferAmt", activity.getIntent().getStringExtra("intentTransferAmt"));
    intent.putExtra("intentBalance", (String)smsresponse.sequenceData.get("balance"));
    intent.putExtra("intentTransferDate", activity.getIntent().getExtras().getString("transferDate"));
    intent.putExtra("intentOrderFlowNo", (String)smsresponse.sequenceData.get("orderFlowNo"));
    // The receiving bank: SOut reads intentRecBankName, SOrder intentRecAccountOpenBank (its row
    // shows for intentRecBankType "1").
    intent.putExtra("intentRecBankName", activity.getIntent().getStringExtra("intentRecAccountOpenBank"));
    intent.putExtra("intentRecAccountOpenBank", activity.getIntent().getStringExtra("intentRecAccountOpenBank"));
    // intentRecBankType is copied as-is, and its value decides whether the open-bank row appears
    // on ActivityTransferResultSOrder.
    intent.putExtra("intentRecBankType", activity.getIntent().getStringExtra("intentRecBankType"));
    // Request code 10 is the value the activity's result handler will receive.
    activity.startActivityForResult(intent, 10);
  }

}
