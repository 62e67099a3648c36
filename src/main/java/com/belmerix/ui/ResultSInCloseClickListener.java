/*
 * Close button for ActivityTransferResultSIn. It sets result code 12 and finishes, matching the
 * other result screens' close buttons.
 */
package com.belmerix.ui;

import android.view.View;

class ResultSInCloseClickListener implements View.OnClickListener {
    final ActivityTransferResultSIn resultSIn;

    ResultSInCloseClickListener(ActivityTransferResultSIn ctx) {
        resultSIn = ctx;
    }

    public void onClick(View v) {
        resultSIn.setResult(12);
        resultSIn.finish();
    }
}
