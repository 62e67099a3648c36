/*
 * Receives the server reply to a batch list submission. It closes the progress indicator and shows
 * a success dialog whose OK button reloads the list.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class BatchListSubmitCallback implements SmsListener {
    final ActivityPBReviewBatchList batchListPage;

    BatchListSubmitCallback(final ActivityPBReviewBatchList page) {
        this.batchListPage = page;
    }

    @Override
    public void onSms(final SmsResponse m) {
        DialogUtil.hideProgress();
        new AlertDialog.Builder(this.batchListPage).setTitle("温馨提示").setMessage("提交成功").setPositiveButton("确认", new BatchListSubmitOkListener(this)).show();
    }
}
