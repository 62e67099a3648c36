/*
 * Positive-button handler for the back-key confirmation: it cancels the dialog, then calls
 * ActivityHelper.logout.
 */
package com.belmerix.util;

import android.content.DialogInterface;

class CancelLogoutListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ActivityHelper.logout();
    }
}
