package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;

class WealthCallback implements SmsListener {
    final ActivityWealth activity;

    WealthCallback(ActivityWealth activity) {
        this.activity = activity;
    }

    @Override // com.belmerix.net2.SmsListener
    public void onSms(SmsResponse response) {
        // Progress is not dismissed here: the debt request follows, also after a failed asset
        // request, and its callback dismisses it.
        if (response != null && response.sequenceData != null) {
            this.activity.showAssetList(response.sequenceData);
        }
        this.activity.loadRightTab();
    }
}
