/*
 * Passes the whole reply to onPageLoaded when it has a detail map, and otherwise shows the
 * no-result message. Unlike the other reply handlers, it does not dismiss a loading dialog.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class HistorySearchCallback implements SmsListener {
    final ActivityCreditMyHistorySearch searchActivity;

    HistorySearchCallback(final ActivityCreditMyHistorySearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    public void onSms(final SmsResponse response) {
        if (response != null && response.detailMap != null) {
            searchActivity.onPageLoaded(response);
        } else {
            DialogUtil.showMessage(searchActivity,
                    R.string.M_MSG_LIST_NO_RESULT, true);
        }
    }
}
