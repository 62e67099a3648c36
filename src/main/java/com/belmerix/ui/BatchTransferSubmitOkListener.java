/*
 * OK handler of the batch transfer success dialog. It sets result code 12 on the detail page and
 * finishes it, returning to the page that started it for a result.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class BatchTransferSubmitOkListener implements DialogInterface.OnClickListener {
    final BatchTransferSubmitCallback submitCallback;

    BatchTransferSubmitOkListener(final BatchTransferSubmitCallback cb) {
        this.submitCallback = cb;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        this.submitCallback.detailPage.setResult(12);
        this.submitCallback.detailPage.finish();
    }
}
