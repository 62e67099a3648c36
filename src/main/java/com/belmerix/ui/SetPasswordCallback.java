/*
 * Receives the reply to the password-setting request made from ActivityHelpPrivateCreditConfirm.
 * With no reply, a retry message is shown and the screen stays open. Any success value but "1"
 * shows the server's message with an OK button that ends the activity with result 12. A value of
 * "1" shows the message with OK, which sends the follow-up device-info request with the stored
 * password, and Cancel, which ends the activity.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class SetPasswordCallback implements SmsListener {
    final ActivityHelpPrivateCreditConfirm activity;
    private final String password;

    SetPasswordCallback(ActivityHelpPrivateCreditConfirm activity, String password) {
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
        // A missing success key counts as failure, just like any value other than "1".
        if (!"1".equals(success)) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setTitle(this.activity.getString(R.string.PROMPT)).setMessage(message).setPositiveButton(this.activity.getString(R.string.OK), new SetPasswordFailListener(this));
            builder2.show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.PROMPT)).setMessage(message).setPositiveButton(this.activity.getString(R.string.OK), new SetPasswordOkListener(this, this.password)).setNegativeButton(this.activity.getString(R.string.CANCEL), new SetPasswordCancelListener(this));
        builder.show();
    }
}
