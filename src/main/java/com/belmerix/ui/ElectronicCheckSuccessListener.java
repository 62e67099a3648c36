/*
 * Shows a fixed success toast for any reply, including null, and does not hide the progress
 * dialog.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ElectronicCheckSuccessListener implements SmsListener {
	final ActivityPBElectronicCheck activity;

	ElectronicCheckSuccessListener(ActivityPBElectronicCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.showToast(activity, "操作成功！", true);
	}

}
