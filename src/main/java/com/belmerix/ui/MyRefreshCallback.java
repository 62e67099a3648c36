/*
 * Hides the loading dialog and, for any non-null reply, reloads the list through
 * ActivityCreditMy.loadCreditList. A null reply triggers no reload.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class MyRefreshCallback implements SmsListener {
    final ActivityCreditMy myActivity;

    MyRefreshCallback(final ActivityCreditMy activity) {
        this.myActivity = activity;
    }

    public void onSms(final SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            this.myActivity.loadCreditList();
        }
    }
}
