/*
 * Dialog button listener for the private menu; it only dismisses the dialog it is attached to.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class PrivateMenuDismissListener implements DialogInterface.OnClickListener {
    final ActivityPrivateMenu activity;

    PrivateMenuDismissListener(ActivityPrivateMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
