/*
 * Asks the user to confirm an early repayment before it is sent. A click shows a prompt dialog
 * whose OK button hands off to AheadRepayConfirmOkListener and whose Cancel button only closes the
 * dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

class AheadRepayConfirmClickListener implements View.OnClickListener {
    final ActivityCreditInstallmentAheadRepayDetail detail;

    AheadRepayConfirmClickListener(ActivityCreditInstallmentAheadRepayDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.detail).setTitle(this.detail.getString(R.string.PROMPT)).setMessage(
                this.detail.getString(R.string.CREDIT_INSTALLMENT_EASY_REPAY_AHEAD_ASK)).setPositiveButton(
                this.detail.getString(R.string.OK), new AheadRepayConfirmOkListener(this)).setNegativeButton(
                this.detail.getString(R.string.CANCEL), new CancelDismissListener(this)).show();
    }
}
