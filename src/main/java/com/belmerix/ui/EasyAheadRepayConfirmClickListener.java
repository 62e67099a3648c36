/*
 * Asks for confirmation before an early repayment on the easy-repay screen. A click shows a prompt
 * whose OK hands off to EasyAheadRepayConfirmOkListener and whose Cancel, through
 * EasyAheadRepayDismissListener, only closes the dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

class EasyAheadRepayConfirmClickListener implements View.OnClickListener {
    final ActivityCreditInstallmentEasyAheadRepay repay;

    EasyAheadRepayConfirmClickListener(ActivityCreditInstallmentEasyAheadRepay repay) {
        this.repay = repay;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.repay).setTitle(this.repay.getString(R.string.PROMPT)).setMessage(
                this.repay.getString(R.string.CREDIT_INSTALLMENT_EASY_REPAY_AHEAD_ASK)).setPositiveButton(
                this.repay.getString(R.string.OK), new EasyAheadRepayConfirmOkListener(this)).setNegativeButton(
                this.repay.getString(R.string.CANCEL), new EasyAheadRepayDismissListener(this)).show();
    }
}
