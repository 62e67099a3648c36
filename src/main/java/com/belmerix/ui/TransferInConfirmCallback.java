/*
 * Calls DialogUtil.dismissProgress, then passes every reply unchecked, even null, to
 * showConfirmDetails of ActivityTransferConfirmIn.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class TransferInConfirmCallback implements SmsListener {
  final ActivityTransferConfirmIn activity;

  TransferInConfirmCallback(ActivityTransferConfirmIn af) {
    activity = af;
  }

  @Override
  public void onSms(SmsResponse smsresponse) {
    DialogUtil.dismissProgress();
    activity.showConfirmDetails(smsresponse);
  }

}
