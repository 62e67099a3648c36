/*
 * Receives a page of search results after closing the loading dialog. A response without a detail
 * map shows the no-result message, a full one goes to onPageLoaded, and a null response shows
 * nothing.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditInsetSearchCallback implements SmsListener {

    final ActivityCreditInsetSearch activity;

    CreditInsetSearchCallback(ActivityCreditInsetSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            if (response.detailMap == null) {
                DialogUtil.showMessage(this.activity, R.string.M_MSG_LIST_NO_RESULT, true);
            } else {
                this.activity.onPageLoaded(response);
            }
        }
    }
}
