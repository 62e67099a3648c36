/*
 * OK button of the success prompt: dismisses it and calls ActivityHelper.postDeviceInfoRequest
 * with the password captured at request time and the accountNo extra from the confirm activity's
 * Intent.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class SetPasswordOkListener implements DialogInterface.OnClickListener {
    final SetPasswordCallback callback;
    private final String password;

    SetPasswordOkListener(SetPasswordCallback callback, String password) {
        this.callback = callback;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The final flag is false here, unlike the true passed by DepositPasswordOkListener.
        ActivityHelper.postDeviceInfoRequest(this.callback.activity, this.callback.activity.getIntent().getStringExtra("accountNo"), this.password, false, true, false);
    }
}
