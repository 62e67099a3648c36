/*
 * Receives the reply to the password-setting request from ActivityHelpPrivateDeposit. With no
 * reply, a retry message is shown and the activity stays open. Any success value but "1" shows the
 * server's message with an OK button that ends the activity. A value of "1" shows the message with
 * OK, which sends the device-info request using the stored password, and Cancel, which ends the
 * activity.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class DepositPasswordCallback implements SmsListener {
    final ActivityHelpPrivateDeposit activity;
    /**
     * This is the password captured when the request was made; it is handed to
     * DepositPasswordOkListener for the follow-up request.
     */
    private final String password;

    DepositPasswordCallback(ActivityHelpPrivateDeposit activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSms(SmsResponse smsResponse) {
        DialogUtil.dismissProgress();
        if (smsResponse == null || smsResponse.sequenceData == null) {
            DialogUtil.showMessage(this.activity, "设置失败, 请重试");
            return;
        }
        String success = (String) smsResponse.sequenceData.get("success");
        String message = (String) smsResponse.sequenceData.get("message");
        // Any value but the string "1" counts as failure, including a missing success key.
        if (!"1".equals(success)) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setTitle(this.activity.getString(R.string.PROMPT)).setMessage(message).setPositiveButton(this.activity.getString(R.string.OK), new DepositPasswordFailListener(this));
            builder2.show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.PROMPT)).setMessage(message).setPositiveButton(this.activity.getString(R.string.OK), new DepositPasswordOkListener(this, this.password)).setNegativeButton(this.activity.getString(R.string.CANCEL), new DepositPasswordCancelListener(this));
        builder.show();
    }
}
