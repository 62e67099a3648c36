/*
 * Receives the loan query response. After closing the progress dialog, it alerts that the user has
 * no loan information when the response or its detailMap is null.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class LoanQueryCallback implements SmsListener {
    final ActivitySelfLoan activity;

    LoanQueryCallback(ActivitySelfLoan activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse m) {
        DialogUtil.dismissProgress();
        if (m == null || m.detailMap == null) {
            DialogUtil.showAlert(activity, "用户没有贷款信息", true);
        } else {
            // Both entries are cast to HashMap arrays; a missing key passes null to setupTabs,
            // which the tab listeners treat as empty.
            activity.setupTabs((HashMap[]) m.detailMap.get("iLoanAccDetailInfo"),
                    (HashMap[]) m.detailMap.get("iMyRatedLoanInfo"));
        }
    }
}
