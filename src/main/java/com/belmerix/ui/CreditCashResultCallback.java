/*
 * Closes the loading dialog when the cash request replies and shows the success message for any
 * non-null response; a null response gets no message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditCashResultCallback implements SmsListener {

    final ActivityCreditCashSure activity;

    CreditCashResultCallback(ActivityCreditCashSure activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            DialogUtil.showMessage(activity, R.string.CREDIT_CASH_SUCCESS, true);
        }
    }
}
