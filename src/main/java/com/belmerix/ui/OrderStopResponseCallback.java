/*
 * Handles the reply to a cancel-booking request, hiding the loading indicator in both branches. A
 * non-null response shows a success dialog whose button, through OrderStopSuccessListener,
 * finishes the activity with a result; a null response shows a failure message.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class OrderStopResponseCallback implements SmsListener {
    final ActivityTransferResultQueryOrderStop stopActivity;

    OrderStopResponseCallback(ActivityTransferResultQueryOrderStop ctx) {
        stopActivity = ctx;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideLoading();
        // Only null counts as failure; the contents of the response are not checked.
        if (response != null) {
            DialogUtil.showDialog(stopActivity, "友情提示", "取消预约成功",
                    new OrderStopSuccessListener(OrderStopResponseCallback.this));
        } else {
            DialogUtil.showMessage(stopActivity, "无法取消预约", true);
        }
    }
}
