/*
 * Close button for ActivityTransferResultSOrder. It sets result code 12 and finishes, so the
 * caller handles it like the other result screens.
 */
package com.belmerix.ui;

import android.view.View;

class ResultSOrderCloseClickListener implements View.OnClickListener {
    final ActivityTransferResultSOrder resultSOrder;

    ResultSOrderCloseClickListener(ActivityTransferResultSOrder ctx) {
        resultSOrder = ctx;
    }

    public void onClick(View v) {
        resultSOrder.setResult(12);
        resultSOrder.finish();
    }
}
