/*
 * Asks the user to confirm cancelling an installment before anything is sent. A click shows a
 * prompt dialog. OK passes the same cancelInfo map on to CancelConfirmOkListener, which reads the
 * plan values from it, and Cancel goes to CancelConfirmDismissListener, which only closes the
 * dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

import java.util.HashMap;

class CancelConfirmClickListener implements View.OnClickListener {
    final ActivityCreditInstallmentCancel cancel;
    private final HashMap cancelInfo;

    CancelConfirmClickListener(ActivityCreditInstallmentCancel cancel, HashMap cancelInfo) {
        this.cancel = cancel;
        this.cancelInfo = cancelInfo;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.cancel).setTitle(this.cancel.getString(R.string.PROMPT)).setMessage(
                this.cancel.getString(R.string.CREDIT_INSTALLMENT_CANCEL_ASK)).setPositiveButton(
                this.cancel.getString(R.string.OK), new CancelConfirmOkListener(this, this.cancelInfo)).setNegativeButton(
                this.cancel.getString(R.string.CANCEL), new CancelConfirmDismissListener(this)).show();
    }
}
