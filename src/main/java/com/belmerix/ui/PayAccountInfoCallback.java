/*
 * Delivers the account-info reply to ActivityPay. The progress dialog is dismissed first, and
 * bindAccounts runs only when the reply holds an iAccountInfo array; otherwise nothing is shown.
 */
package com.belmerix.ui;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PayAccountInfoCallback implements SmsListener {
	final ActivityPay activity;

	PayAccountInfoCallback(ActivityPay activityPay) {
		this.activity = activityPay;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (null != response && null != response.detailMap && null != response.detailMap.get("iAccountInfo")) {
			activity.bindAccounts((HashMap[]) response.detailMap.get("iAccountInfo"));
		}
	}
}
