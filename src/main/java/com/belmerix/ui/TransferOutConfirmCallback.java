package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * Calls DialogUtil.dismissProgress, then passes every reply unchecked, even null, to showConfirm
 * of ActivityTransferConfirmOut.
 */
class TransferOutConfirmCallback implements SmsListener {
  final ActivityTransferConfirmOut activity;

  TransferOutConfirmCallback(ActivityTransferConfirmOut af) {
    activity = af;
  }

  @Override
  public void onSms(SmsResponse smsresponse) {
    DialogUtil.dismissProgress();
    activity.showConfirm(smsresponse);
  }

}
