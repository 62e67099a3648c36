/*
 * Receives the FP0401 response started from menu position 12. It closes the progress dialog and,
 * without reading the response, shows a confirm dialog whose positive button is a
 * CallServiceClickListener that places the call.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PrivateMenuCallResultListener implements SmsListener {
    final PrivateMenuItemClickListener owner;

    PrivateMenuCallResultListener(PrivateMenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSms(SmsResponse resp) {
        DialogUtil.dismissProgress();
        DialogUtil.showConfirmDialog(owner.activity, owner.activity.getString(R.string.PROMPT), owner.activity.getString(R.string.M_MSG_ENJOY_SERVICE_CALL),
                new CallServiceClickListener(this));
    }
}
