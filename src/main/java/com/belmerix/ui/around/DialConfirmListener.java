/*
 * Confirm handler for the dial prompt: it closes the dialog and opens the system dialer with the
 * branch number filled in.
 */
package com.belmerix.ui.around;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialConfirmListener implements DialogInterface.OnClickListener {
    final DialClickListener owner;
    private final String phone;

    DialConfirmListener(DialClickListener bordersupplychainActivity,
                        String phone) {
        owner = bordersupplychainActivity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Uri uri = Uri.parse("tel:" + phone);
        // The DIAL action only pre-fills the number and the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        owner.view.startActivity(intent);
    }
}
