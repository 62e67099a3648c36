/*
 * Reply handler that reloads the receipt list through initPager whatever the response is,
 * including null. It makes no call to hide a loading indicator.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;

class ReceiptReloadCallback implements SmsListener {
    final ActivityTransferReceiptList receiptList;

    ReceiptReloadCallback(ActivityTransferReceiptList ctx) {
        receiptList = ctx;
    }

    @Override
    public void onSms(SmsResponse response) {
        receiptList.initPager();
    }
}
