package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PaySuccessCallback implements SmsListener {
	final ActivityPayInTimeSubmit submit;

	PaySuccessCallback(ActivityPayInTimeSubmit activityPayInTimeSubmit) {
		this.submit = activityPayInTimeSubmit;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		// The reply is not inspected, so any response shows the payment-success prompt. Its OK
		// button closes this screen with result 12.
		new AlertDialog.Builder(submit).setTitle(submit.getString(R.string.PROMPT)).setMessage("缴费成功！")
				.setPositiveButton(submit.getString(R.string.OK), new SuccessOkListener(this)).show();
	}
}
