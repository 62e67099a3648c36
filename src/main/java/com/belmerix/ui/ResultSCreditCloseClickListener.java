/*
 * Close button for ActivityTransferResultSCredit. It sets result code 12 and finishes, so the
 * caller sees the same code as from the sibling result screens.
 */
package com.belmerix.ui;

import android.view.View;

class ResultSCreditCloseClickListener implements View.OnClickListener {
    final ActivityTransferResultSCredit resultSCredit;

    ResultSCreditCloseClickListener(ActivityTransferResultSCredit ctx) {
        resultSCredit = ctx;
    }

    public void onClick(View v) {
        resultSCredit.setResult(12);
        resultSCredit.finish();
    }
}
