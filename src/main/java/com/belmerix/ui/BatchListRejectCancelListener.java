/*
 * Cancel handler of the batch reject confirmation; its click does nothing, so no reject request is
 * sent.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class BatchListRejectCancelListener implements DialogInterface.OnClickListener {
    final BatchListItemClickListener itemClickListener;

    BatchListRejectCancelListener(final BatchListItemClickListener parent) {
        this.itemClickListener = parent;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }
}
