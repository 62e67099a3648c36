/*
 * Closes the loading dialog when the transfer request replies. For a non-null response it shows
 * the success message and clears the form through resetForm; a null response changes nothing else.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditInsetResultCallback implements SmsListener {

    final ActivityCreditInset activity;

    CreditInsetResultCallback(ActivityCreditInset activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            DialogUtil.showMessage(this.activity, R.string.CREDIT_INSET_SUCCESS);
            this.activity.resetForm();
        }
    }
}
