/*
 * Passes a search reply that has a detail map to the activity as a loaded page. A null reply, or
 * one without details, shows the no-result dialog instead, and no loading indicator is dismissed.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditOnlineSearchCallback implements SmsListener {
    final ActivityCreditOnlineSearch activity;

    CreditOnlineSearchCallback(final ActivityCreditOnlineSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        if (smsResponse != null && smsResponse.detailMap != null) {
            activity.onPageLoaded(smsResponse);
        } else {
            DialogUtil.showResDialog(activity, R.string.M_MSG_LIST_NO_RESULT, true);
        }
    }
}
