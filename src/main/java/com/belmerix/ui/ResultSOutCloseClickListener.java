/*
 * Close button for ActivityTransferResultSOut. It sets result code 12 and finishes, the same code
 * as the other result close listeners.
 */
package com.belmerix.ui;

import android.view.View;

class ResultSOutCloseClickListener implements View.OnClickListener {
    final ActivityTransferResultSOut resultSOut;

    ResultSOutCloseClickListener(ActivityTransferResultSOut ctx) {
        resultSOut = ctx;
    }

    public void onClick(View v) {
        resultSOut.setResult(12);
        resultSOut.finish();
    }
}
