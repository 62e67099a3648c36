/*
 * Closes the easy-cancel success dialog, then sets result code 12 and finishes the easy-cancel
 * screen, returning that code to the screen that started it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class EasyCancelSuccessOkListener implements android.content.DialogInterface.OnClickListener {
    final EasyCancelSuccessCallback callback;

    EasyCancelSuccessOkListener(EasyCancelSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.callback.cancel.setResult(12);
        this.callback.cancel.finish();
    }
}
