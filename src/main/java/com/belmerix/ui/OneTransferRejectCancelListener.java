/*
 * Cancel handler of the single transfer reject dialog; it cancels the dialog, so nothing is
 * rejected and the list stays unchanged.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class OneTransferRejectCancelListener implements DialogInterface.OnClickListener {
    final OneTransferItemClickListener itemClickListener;

    OneTransferRejectCancelListener(final OneTransferItemClickListener parent) {
        this.itemClickListener = parent;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
