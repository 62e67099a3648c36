/*
 * Handles the debt request response: it dismisses the progress dialog, then shows sequenceData as
 * the debt list when present; a null response or null data shows nothing.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class WealthErrorCallback implements SmsListener {
    final ActivityWealth activity;

    WealthErrorCallback(ActivityWealth activity) {
        this.activity = activity;
    }

    @Override // com.belmerix.net2.SmsListener
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null && response.sequenceData != null) {
            this.activity.showDebtList(response.sequenceData);
        }
    }
}
