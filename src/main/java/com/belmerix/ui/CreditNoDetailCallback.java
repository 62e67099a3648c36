/*
 * Stores one card's detail reply in the activity's per-card cache, tagged with its card number. It
 * then updates the screen according to pendingRefresh.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditNoDetailCallback implements SmsListener {
    final ActivityCreditOnline activity;
    private final String creditNo;

    CreditNoDetailCallback(final ActivityCreditOnline activity, final String creditNo) {
        this.activity = activity;
        this.creditNo = creditNo;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        DialogUtil.dismissLoading();

        if (smsResponse != null && smsResponse.sequenceData != null) {
            smsResponse.sequenceData.put("creditNo", creditNo);
            activity.accountInfoMap.put(creditNo, smsResponse.sequenceData);
            // With pendingRefresh set, an RMB state of "1" leaves the screen unchanged and any
            // other state shows the left tab. Without it, the switch boxes are refreshed from the
            // cache.
            if (activity.pendingRefresh) {
                if ("1".equals(smsResponse.sequenceData.get("netPayStateRMB"))) {
                    return;
                }
                activity.showLeftTab(creditNo);
            } else {
                activity.refreshSwitches(creditNo);
            }
        }
    }
}
