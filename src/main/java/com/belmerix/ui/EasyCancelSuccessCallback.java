/*
 * Receives the reply to an easy installment-cancel request and hides the progress dialog. For any
 * non-null reply it shows the easy-cancel success dialog, with OK handled by
 * EasyCancelSuccessOkListener. A null reply shows nothing.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class EasyCancelSuccessCallback implements SmsListener {
    final ActivityCreditInstallmentEasyCancel cancel;

    EasyCancelSuccessCallback(ActivityCreditInstallmentEasyCancel cancel) {
        this.cancel = cancel;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null) {
            new AlertDialog.Builder(this.cancel).setTitle(this.cancel.getString(R.string.PROMPT)).setMessage(
                    this.cancel.getString(R.string.CREDIT_INSTALLMENT_EASY_CANCEL_SUCCESS)).setPositiveButton(
                    this.cancel.getString(R.string.OK), new EasyCancelSuccessOkListener(this)).show();
        }
    }
}
