/*
 * Negative-button handler for the dial prompt built by DialClickListener; it only cancels the
 * dialog and does not use the stored owner.
 */
package com.belmerix.ui.around;

import android.content.DialogInterface;

class DialCancelListener implements DialogInterface.OnClickListener {
    final DialClickListener owner;

    DialCancelListener(DialClickListener phoneClickHandler) {
        owner = phoneClickHandler;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }

}
