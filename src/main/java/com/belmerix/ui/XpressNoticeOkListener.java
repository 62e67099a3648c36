/*
 * OK button of the notice alert. It cancels the dialog and nothing more; the stored click listener
 * is not read.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class XpressNoticeOkListener implements android.content.DialogInterface.OnClickListener {
    final XpressNoticeClickListener listener;

    XpressNoticeOkListener(final XpressNoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
