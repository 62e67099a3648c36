/*
 * Close button for ActivityTransferResultSQuick. It sets result code 12 and then finishes, giving
 * the caller the same code as the sibling result screens.
 */
package com.belmerix.ui;

import android.view.View;

class ResultSQuickCloseClickListener implements View.OnClickListener {
    final ActivityTransferResultSQuick resultSQuick;

    ResultSQuickCloseClickListener(ActivityTransferResultSQuick ctx) {
        resultSQuick = ctx;
    }

    public void onClick(View v) {
        resultSQuick.setResult(12);
        resultSQuick.finish();
    }
}
