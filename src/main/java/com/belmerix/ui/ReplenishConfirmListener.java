/*
 * Positive button of the confirmation alert. It cancels the dialog first and then has the activity
 * run queryDetail.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ReplenishConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ReplenishClickListener listener;

    ReplenishConfirmListener(final ReplenishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        listener.activity.queryDetail();
    }
}
