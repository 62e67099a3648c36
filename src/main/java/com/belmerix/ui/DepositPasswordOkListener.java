/*
 * OK button of the success prompt: closes the dialog and calls
 * ActivityHelper.postDeviceInfoRequest with the stored password and the accountNo extra from the
 * deposit activity's Intent.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class DepositPasswordOkListener implements DialogInterface.OnClickListener {
    final DepositPasswordCallback callback;
    private final String password;

    DepositPasswordOkListener(DepositPasswordCallback callback, String password) {
        this.callback = callback;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The last flag is true here, while SetPasswordOkListener passes false; that is the only
        // difference between the two calls.
        ActivityHelper.postDeviceInfoRequest(this.callback.activity, this.callback.activity.getIntent().getStringExtra("accountNo"), this.password, false, true, true);
    }
}
