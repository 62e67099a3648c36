/*
 * Cancels the notice dialog when its button is pressed, whatever button index arrives in which.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class NoticeDialogCloseListener implements DialogInterface.OnClickListener {
    final NoticeClickListener noticeClickListener;

    NoticeDialogCloseListener(NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
