/*
 * Close button for ActivityTransferResultS. It sets result code 12 and finishes, the same code the
 * other result screens' close buttons return.
 */
package com.belmerix.ui;

import android.view.View;

class ResultSCloseClickListener implements View.OnClickListener {
    final ActivityTransferResultS resultS;

    ResultSCloseClickListener(ActivityTransferResultS ctx) {
        resultS = ctx;
    }

    public void onClick(View v) {
        resultS.setResult(12);
        resultS.finish();
    }
}
