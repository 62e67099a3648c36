/*
 * Handles the reply to the final recharge request. A non-null reply clears the second session in
 * UserInfo and then shows the success message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;

class RechargeConfirmCallback implements SmsListener {
	final ActivityCommonPhoneRechargeConfirm activity;

	RechargeConfirmCallback(ActivityCommonPhoneRechargeConfirm activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		// A null reply only closes the progress dialog and shows nothing.
		if (response != null) {
			UserInfo.clearSession2();
			DialogUtil.showMessage(activity, R.string.COMMON_PHONE_RECHARGE_SUCCESS, true);
		}
	}
}
