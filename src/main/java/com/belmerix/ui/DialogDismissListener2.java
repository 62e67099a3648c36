/*
 * Dialog button listener that dismisses its dialog. The activity reference it keeps is not used by
 * the click handler.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DialogDismissListener2 implements android.content.DialogInterface.OnClickListener {
    final ActivityCreditOnline activity;

    DialogDismissListener2(final ActivityCreditOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
