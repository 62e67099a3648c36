/*
 * Reply handler for the shake request that only hides the loading indicator. The response,
 * including null, is never read, and the activity is not updated.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ShakeResponseCallback implements SmsListener {
    final ActivityTransferShake shake;

    ShakeResponseCallback(ActivityTransferShake ctx) {
        shake = ctx;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideLoading();
    }

}
