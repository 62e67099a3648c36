/*
 * Asks the user to confirm cancelling an easy installment. A click shows a prompt dialog. OK hands
 * the cancelInfo map to EasyCancelConfirmOkListener, which submits the cancel from its values, and
 * Cancel goes to EasyCancelConfirmDismissListener, which only closes the dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

import java.util.HashMap;

class EasyCancelConfirmClickListener implements View.OnClickListener {
    final ActivityCreditInstallmentEasyCancel cancel;
    private final HashMap cancelInfo;

    EasyCancelConfirmClickListener(ActivityCreditInstallmentEasyCancel cancel, HashMap cancelInfo) {
        this.cancel = cancel;
        this.cancelInfo = cancelInfo;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.cancel).setTitle(this.cancel.getString(R.string.PROMPT)).setMessage(
                this.cancel.getString(R.string.CREDIT_INSTALLMENT_CANCEL_ASK)).setPositiveButton(
                this.cancel.getString(R.string.OK), new EasyCancelConfirmOkListener(this, this.cancelInfo)).setNegativeButton(
                this.cancel.getString(R.string.CANCEL), new EasyCancelConfirmDismissListener(this)).show();
    }
}
