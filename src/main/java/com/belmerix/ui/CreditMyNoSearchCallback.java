/*
 * Handles an unbilled-transaction search reply. A reply whose detail map holds iUnBillInfo goes to
 * the activity as a loaded page, and otherwise a no-result dialog is shown.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditMyNoSearchCallback implements SmsListener {
    final ActivityCreditMyNoSearch activity;

    CreditMyNoSearchCallback(final ActivityCreditMyNoSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(final SmsResponse smsresponse) {
        // A null reply does nothing, not even the no-result dialog.
        if (smsresponse != null) {
            if (smsresponse.detailMap != null && smsresponse.detailMap.get("iUnBillInfo") != null) {
                activity.onPageLoaded(smsresponse);
            } else {
                DialogUtil.showResDialog(activity, R.string.M_MSG_LIST_NO_RESULT, true);
            }
        }
    }
}
