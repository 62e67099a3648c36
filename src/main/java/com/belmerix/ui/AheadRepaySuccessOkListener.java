/*
 * Closes the early-repayment success dialog, then sets result code 12 on the detail screen and
 * finishes it, so the screen that started it for a result receives that code.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class AheadRepaySuccessOkListener implements android.content.DialogInterface.OnClickListener {
    final AheadRepayResultCallback resultCallback;

    AheadRepaySuccessOkListener(AheadRepayResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.resultCallback.detail.setResult(12);
        this.resultCallback.detail.finish();
    }
}
