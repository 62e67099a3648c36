/*
 * Negative button of the dialog opened by ReplenishClickListener. It only cancels the dialog, and
 * the stored listener is not read.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ReplenishCancelListener implements android.content.DialogInterface.OnClickListener {
    final ReplenishClickListener listener;

    ReplenishCancelListener(final ReplenishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
