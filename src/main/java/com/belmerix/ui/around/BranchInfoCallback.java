/*
 * Closes the progress dialog when a reply arrives and, unless the reply is null, hands it to
 * BranchInfoView to show the wait counts.
 */
package com.belmerix.ui.around;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class BranchInfoCallback implements SmsListener {
    final BranchInfoView view;

    BranchInfoCallback(BranchInfoView view1) {
        view = view1;
    }

    @Override
    public void onSms(SmsResponse smsResponse) {
        DialogUtil.dismissProgress();
        if (smsResponse != null)
            view.showWaitCounts(smsResponse);
    }
}
