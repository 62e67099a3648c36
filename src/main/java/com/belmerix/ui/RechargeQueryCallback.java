/*
 * Handles the first recharge reply and keeps the returned sessionId in activity.currentPhone. A
 * logged-in user continues to queryPhoneList. Otherwise the progress dialog is closed and the
 * login screen opens with the order fields and that session id.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;

// 充值请求回调
class RechargeQueryCallback implements SmsListener {
	final ActivityCommonPhoneRecharge activity;
	
	RechargeQueryCallback(ActivityCommonPhoneRecharge activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		// A null reply or missing sequenceData is ignored, and in that case the progress dialog is
		// not closed here.
		if (response!=null && response.sequenceData != null) {
			activity.currentPhone = (String) response.sequenceData.get("sessionId");
			// dismissProgress is called only on the login path, so on the logged-in path the
			// dialog stays open while queryPhoneList runs.
			if (UserInfo.isLoggedIn()) {
				activity.queryPhoneList(response.sequenceData);
			} else {
				DialogUtil.dismissProgress(); // 关闭提示动画
				// 登录
				Intent intent = new Intent();
				intent.setClass(activity, ActivityCommonPhoneRechargeLogin.class);
				intent.putExtra("mobileNo", (String)response.sequenceData.get("mobileNo")); // 手机号码
				intent.putExtra("orderAmount", (String)response.sequenceData.get("orderAmount"));
				intent.putExtra("arp_value", (String)response.sequenceData.get("arp_value"));
				intent.putExtra("payorderAmount", (String)response.sequenceData.get("payorderAmount"));
				intent.putExtra("paySessintId", activity.currentPhone); // sessionId
				activity.startActivityForResult(intent, 10);
			}
		}
	}
}
