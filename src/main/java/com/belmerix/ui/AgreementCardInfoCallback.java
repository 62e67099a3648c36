/*
 * Handles the reply to the related-card query on the credit agreement screen: it closes the
 * loading dialog, then hands the returned card records to the activity or reports that no paying
 * account was found.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class AgreementCardInfoCallback implements SmsListener {

    final ActivityCreditAgreementSure activity;

    AgreementCardInfoCallback(ActivityCreditAgreementSure activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        // Each of the three checks matters: a null response, a missing detail map or a missing
        // "iRelatedCardInfo" entry each leads to the error message instead of the cast.
        if (response != null && response.detailMap != null && response.detailMap.get("iRelatedCardInfo") != null) {
            activity.showPayAccounts((HashMap[]) response.detailMap.get("iRelatedCardInfo"));
        } else {
            DialogUtil.showMessage(activity, R.string.M_MSG_CREDIT_AGREEMENT_PAYNO_ERR, true);
        }
    }
}
