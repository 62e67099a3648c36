/*
 * Runs when the FP0401 request from CallServiceClickListener answers: it closes the progress
 * dialog, then shows a confirm prompt whose OK button leads to CallConfirmListener.
 */
package com.belmerix.ui.personal.customerservice;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CallFetchCallback implements SmsListener {
    final CallServiceClickListener owner;

    CallFetchCallback(CallServiceClickListener callServiceClickListener) {
        owner = callServiceClickListener;
    }

    @Override
    public void onSms(SmsResponse smsresponse) {
        DialogUtil.dismissProgress();
        // The response is not read, so the prompt appears whatever the server sent, even null.
        DialogUtil.showConfirmDialog(owner.activity, owner.activity
                .getString(R.string.PROMPT), owner.activity
                .getString(R.string.M_MSG_ENJOY_SERVICE_CALL),
                new CallConfirmListener(this));
    }
}
