/*
 * Receives the server reply for the cancel screen and hides the progress dialog first. If the
 * reply has sequence data with a non-empty isApplyed value, that data is bound to the screen. A
 * null reply, missing sequence data or an empty isApplyed value shows the no-information message
 * instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class CancelInfoCallback implements SmsListener {
    final ActivityCreditInstallmentCancel cancel;

    CancelInfoCallback(ActivityCreditInstallmentCancel cancel) {
        this.cancel = cancel;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response == null || response.sequenceData == null
                || StringUtils.isEmpty((String) response.sequenceData.get("isApplyed"))) {
            DialogUtil.showMessage(this.cancel, R.string.CREDIT_INSTALLMENT_CANCEL_NOINFO, true);
            return;
        }
        this.cancel.bindDetail(response.sequenceData);
    }
}
