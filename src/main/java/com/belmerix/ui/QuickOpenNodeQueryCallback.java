/*
 * Dismisses the loading dialog and passes the branch query response, null included, straight to
 * onPageLoaded without touching the page count or paging bar.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class QuickOpenNodeQueryCallback implements SmsListener {
    final ActivityTransferQuickOpenNodeList activity;

    QuickOpenNodeQueryCallback(ActivityTransferQuickOpenNodeList activityTransferQuickOpenNodeList) {
        this.activity = activityTransferQuickOpenNodeList;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        this.activity.onPageLoaded(response);
    }
}
