/*
 * Receives the reply to a batch transfer authorisation request and hides the progress indicator.
 * It then shows a success dialog whose OK button closes the detail page with result code 12.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class BatchTransferSubmitCallback implements SmsListener {
    final ActivityPBReviewBatchTransferDetail detailPage;

    BatchTransferSubmitCallback(final ActivityPBReviewBatchTransferDetail activity) {
        this.detailPage = activity;
    }

    @Override
    public void onSms(final SmsResponse m) {
        DialogUtil.hideProgress();
        // The title and button labels come from string resources, while the message text is fixed.
        new AlertDialog.Builder(this.detailPage).setTitle(this.detailPage.getString(R.string.PROMPT)).setMessage("提交成功").setPositiveButton(this.detailPage.getString(R.string.OK), new BatchTransferSubmitOkListener(this)).show();
    }
}
