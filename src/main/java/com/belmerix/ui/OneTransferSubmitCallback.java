/*
 * Receives the reply to a single transfer submission, hides the progress indicator and shows a
 * success dialog. Its OK button reloads the list through initPager.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class OneTransferSubmitCallback implements SmsListener {
    final ActivityPBReviewOneTransfer oneTransferPage;

    OneTransferSubmitCallback(final ActivityPBReviewOneTransfer activity) {
        this.oneTransferPage = activity;
    }

    @Override
    public void onSms(final SmsResponse m) {
        DialogUtil.hideProgress();
        // The title and button labels come from resources, while the message text is fixed.
        new AlertDialog.Builder(this.oneTransferPage).setTitle(this.oneTransferPage.getString(R.string.PROMPT)).setMessage("提交成功").setPositiveButton(this.oneTransferPage.getString(R.string.OK), new OneTransferSubmitOkListener(this)).show();
    }
}
