/*
 * Handles Cancel on the easy installment-cancel prompt by closing the dialog, so submitCancel is
 * not called.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class EasyCancelConfirmDismissListener implements android.content.DialogInterface.OnClickListener {
    final EasyCancelConfirmClickListener parent;

    EasyCancelConfirmDismissListener(EasyCancelConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
