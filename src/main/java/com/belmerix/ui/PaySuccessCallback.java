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
		// A null reply (one that could not be read) shows nothing, as in the sibling callbacks. Any
		// other reply shows the payment-success prompt, whose OK button closes this screen with
		// result 12.
		if (response == null) {
			return;
		}
		new AlertDialog.Builder(submit).setTitle(submit.getString(R.string.PROMPT)).setMessage("缴费成功！")
				.setPositiveButton(submit.getString(R.string.OK), new SuccessOkListener(this)).show();
	}
}
