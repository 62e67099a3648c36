/*
 * Closes the result dialog, then finishes the activity held by the AccountInfoAddResultListener
 * with result code 12.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ResultDialogListener implements DialogInterface.OnClickListener {
    final AccountInfoAddResultListener host;

    ResultDialogListener(AccountInfoAddResultListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The result is set before finish so the calling screen receives 12 in its result
        // callback.
        host.activity.setResult(12);
        host.activity.finish();
    }
}
