/*
 * Dialog button listener that only cancels the dialog. The menu-item listener it stores is not
 * read here.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final AccountInfoMenuItemClickListener listener;

    CancelDialogListener2(final AccountInfoMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
