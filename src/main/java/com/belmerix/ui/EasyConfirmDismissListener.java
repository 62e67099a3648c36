/*
 * Handles Cancel on the plan prompt shown by EasyItemClickListener, closing the dialog so the
 * operation screen is not opened.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class EasyConfirmDismissListener implements android.content.DialogInterface.OnClickListener {
    final EasyItemClickListener parent;

    EasyConfirmDismissListener(EasyItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
