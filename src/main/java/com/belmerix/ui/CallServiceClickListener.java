/*
 * Handles the positive button of the service-call dialog by dialing a fixed number through
 * DialogUtil.callPhone, reaching the activity through two levels of owner references.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.util.DialogUtil;

class CallServiceClickListener implements DialogInterface.OnClickListener {
    final PrivateMenuCallResultListener owner;

    CallServiceClickListener(PrivateMenuCallResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            DialogUtil.callPhone("012345678", this.owner.owner.activity);
        } catch (Exception e) {
            // Any exception from dialing cancels the dialog and shows a message that the device
            // cannot place calls.
            dialog.cancel();
            DialogUtil.showMessage(this.owner.owner.activity, "您的设备不支持打电话的功能");
            e.printStackTrace();
        }
    }
}
