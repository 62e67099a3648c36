/*
 * Dismisses the loading indicator when the reply arrives. It then shows one fixed message for a
 * non-null reply and a different one for a null reply.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ReplenishResultCallback implements SmsListener {
    final ActivityCreditMyHistorySearch activity;

    ReplenishResultCallback(final ActivityCreditMyHistorySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        DialogUtil.dismissLoading();

        // Any non-null reply counts as success, and a null reply counts as failure.
        if (smsResponse != null) {
            DialogUtil.showMessage(activity, "补寄账单成功");
        } else {
            DialogUtil.showMessage(activity, "补寄账单失败");
        }
    }
}
