/*
 * Confirm handler that asks DialogUtil to call the service number; if that throws, it closes the
 * dialog and shows a toast saying the device cannot make calls.
 */
package com.belmerix.ui.personal.customerservice;

import android.content.DialogInterface;

import com.belmerix.util.DialogUtil;

class CallConfirmListener implements DialogInterface.OnClickListener {
    final CallFetchCallback callback;

    CallConfirmListener(CallFetchCallback callFetchCallback) {
        callback = callFetchCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            DialogUtil.callPhone("012345678", callback.owner.activity);
        } catch (Exception e) {
            dialog.cancel();
            DialogUtil.showToast(callback.owner.activity, "您的设备不支持打电话的功能");
            e.printStackTrace();
        }
    }
}
