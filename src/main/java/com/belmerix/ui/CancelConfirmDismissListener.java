/*
 * Handles Cancel on the installment-cancel prompt by closing the dialog without sending any
 * request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelConfirmDismissListener implements android.content.DialogInterface.OnClickListener {
    final CancelConfirmClickListener parent;

    CancelConfirmDismissListener(CancelConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
