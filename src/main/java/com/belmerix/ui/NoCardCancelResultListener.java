/*
 * Shows a success toast for a non-null cancel reply; a null reply only hides the progress dialog.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class NoCardCancelResultListener implements SmsListener {
	final ActivityNoCardCancel activity;

	NoCardCancelResultListener(ActivityNoCardCancel activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null) {
			DialogUtil.showToast(activity, "取消预约成功", true);
		}
	}

}
