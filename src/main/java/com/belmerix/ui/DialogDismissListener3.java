/*
 * Dialog button handler constructed with a LoanConfirmClickListener; a click only dismisses the
 * dialog and has no other effect.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final LoanConfirmClickListener parent;

    DialogDismissListener3(LoanConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
