/*
 * Receives the card list for the installment screen and hides the progress dialog first. It hands
 * the HashMap array under iSelectShowInfo to showAccounts. A null reply, a missing detail map or a
 * missing entry shows the no-card message instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CreditInfoCallback implements SmsListener {
    final ActivityCreditInstallment installment;

    CreditInfoCallback(ActivityCreditInstallment installment) {
        this.installment = installment;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response == null || response.detailMap == null || response.detailMap.get("iSelectShowInfo") == null) {
            DialogUtil.showMessage(this.installment, R.string.CREDIT_INSTALLMENT_NOCARD, true);
            return;
        }
        this.installment.showAccounts((HashMap[]) response.detailMap.get("iSelectShowInfo"));
    }
}
