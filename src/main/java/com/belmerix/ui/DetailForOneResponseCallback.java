/*
 * Handles the reply for one detail record by hiding the loading indicator first. A null response
 * or null sequenceData shows a no-detail message and stops there.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class DetailForOneResponseCallback implements SmsListener {
    final ActivityTransferResultQueryDetailForOne detailActivity;

    DetailForOneResponseCallback(ActivityTransferResultQueryDetailForOne ctx) {
        detailActivity = ctx;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideLoading();
        if (response == null || response.sequenceData == null) {
            DialogUtil.showMessage(detailActivity, "无详细信息", true);
            return;
        }

        // fillDetail receives the whole response, not only sequenceData.
        detailActivity.fillDetail(response);
    }
}
