/*
 * Closes the cancel success dialog and finishes the cancel screen, without setting a result code
 * as the other success handlers do.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CancelSuccessOkListener implements android.content.DialogInterface.OnClickListener {
    final CancelSuccessCallback callback;

    CancelSuccessOkListener(CancelSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.callback.cancel.finish();
    }
}
