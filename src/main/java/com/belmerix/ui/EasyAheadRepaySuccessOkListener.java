/*
 * Closes the easy early-repayment success dialog, then sets result code 12 and finishes the
 * easy-repay screen so that its caller receives that code.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class EasyAheadRepaySuccessOkListener implements android.content.DialogInterface.OnClickListener {
    final EasyAheadRepayResultCallback callback;

    EasyAheadRepaySuccessOkListener(EasyAheadRepayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.callback.repay.setResult(12);
        this.callback.repay.finish();
    }
}
