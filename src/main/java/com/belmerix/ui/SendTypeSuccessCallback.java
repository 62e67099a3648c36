/*
 * Hides the loading dialog and, for a non-null reply, shows a dialog with the success text, a
 * title and an OK button. The OK button's SendTypeDialogOk sets result 12 and finishes the screen,
 * so the screen closes only after the user confirms. A null reply shows nothing.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class SendTypeSuccessCallback implements SmsListener {
    final ActivityCreditManagerSendType sendTypeActivity;

    SendTypeSuccessCallback(final ActivityCreditManagerSendType activity) {
        this.sendTypeActivity = activity;
    }

    @Override
    public void onSms(final SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.sendTypeActivity);
            builder
                    .setMessage(this.sendTypeActivity
                            .getString(R.string.CREDIT_MANAGER_SENDTYPE_SUCCESS));
            builder
                    .setTitle(this.sendTypeActivity.getString(R.string.PROMPT))
                    .setPositiveButton(
                            this.sendTypeActivity.getString(R.string.OK),
                            new SendTypeDialogOk(this));
            builder.show();
        }
    }
}
