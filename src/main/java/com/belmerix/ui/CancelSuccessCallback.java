/*
 * Receives the reply to an installment-cancel request and hides the progress dialog. For any
 * non-null reply it shows a success dialog whose OK is handled by CancelSuccessOkListener. A null
 * reply leaves the screen open with no message.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CancelSuccessCallback implements SmsListener {
    final ActivityCreditInstallmentCancel cancel;

    CancelSuccessCallback(ActivityCreditInstallmentCancel cancel) {
        this.cancel = cancel;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null) {
            new AlertDialog.Builder(this.cancel).setTitle(this.cancel.getString(R.string.PROMPT)).setMessage(
                    this.cancel.getString(R.string.CREDIT_INSTALLMENT_CANCEL_SUCCESS)).setPositiveButton(
                    this.cancel.getString(R.string.OK), new CancelSuccessOkListener(this)).show();
        }
    }
}
