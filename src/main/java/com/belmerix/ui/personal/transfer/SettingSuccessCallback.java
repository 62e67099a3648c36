/*
 * Receives the FP0318 reply. It closes the progress dialog and, for any non-null reply, shows an
 * alert that the transaction limit was set; a null reply shows nothing.
 */
package com.belmerix.ui.personal.transfer;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class SettingSuccessCallback implements SmsListener {
    final ActivityTransferLimitSetting activity;

    SettingSuccessCallback(ActivityTransferLimitSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null) {
            DialogUtil.showAlert(activity, "交易限额设置成功", true);
        }
    }
}
