/*
 * Closes the progress dialog after a submission reply and shows a submission-success prompt. That
 * prompt's confirm button, SuccessDialogListener, ends the detail screen with result 12. The
 * prompt appears for every reply, because the response is never read.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class SubmitSuccessCallback implements SmsListener {
	final ActivityPBReviewOneTransferDetail activity;

	SubmitSuccessCallback(ActivityPBReviewOneTransferDetail activityPBReviewOneTransferDetail) {
		this.activity = activityPBReviewOneTransferDetail;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("提交成功").setPositiveButton("确认", new SuccessDialogListener(this))
				.show();
	}
}
