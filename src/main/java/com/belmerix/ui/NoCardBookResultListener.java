/*
 * Reports the result of an appointment booking: a non-null reply gives a success toast, a null one
 * gives a failure alert. The progress dialog is hidden first in both cases.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class NoCardBookResultListener implements SmsListener {
	final ActivityNoCard activity;

	NoCardBookResultListener(ActivityNoCard activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null) {
			DialogUtil.showToast(activity, "预约成功", true);
		} else {
			DialogUtil.showAlertDialog(activity, "预约失败");
		}
	}

}
