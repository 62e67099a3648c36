/*
 * OK handler for the session-timeout dialog: it closes the dialog, then calls
 * ActivityHelper.logout().
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class TimeoutDialogListener implements DialogInterface.OnClickListener {

    final SubmitTask owner;

    TimeoutDialogListener(SubmitTask task) {
        this.owner = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        ActivityHelper.logout();
    }
}
