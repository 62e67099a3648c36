/*
 * Cancel handler of the batch transfer submit confirmation; it cancels the dialog and sends
 * nothing.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class BatchTransferSubmitCancelListener implements DialogInterface.OnClickListener {
    final BatchTransferSubmitClickListener submitClickListener;

    BatchTransferSubmitCancelListener(final BatchTransferSubmitClickListener cb) {
        this.submitClickListener = cb;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
