/*
 * Positive-button handler for the logout dialog: it finishes the given activity, then releases app
 * resources through NApplication. It sets no result code and catches nothing.
 */
package com.belmerix.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.belmerix.application.NApplication;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    LogoutConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        NApplication.releaseResources();
    }
}
