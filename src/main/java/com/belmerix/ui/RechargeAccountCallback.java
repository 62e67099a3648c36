/*
 * Handles the account-list reply in the recharge flow. It closes the progress dialog and then
 * opens the confirmation screen with request code 10. The order fields for that screen come from
 * params, and the account numbers and types come from the reply's iAccountInfo array.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class RechargeAccountCallback implements SmsListener {
	final ActivityCommonPhoneRecharge activity;
	private final HashMap params;

	RechargeAccountCallback(ActivityCommonPhoneRecharge activity, HashMap params) {
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		// 关闭加载动画
		DialogUtil.dismissProgress();
		// A null reply, or one without iAccountInfo, returns after the dialog has been closed,
		// leaving the user on the recharge screen.
		if (response == null || response.detailMap == null
				|| response.detailMap.get("iAccountInfo") == null) {
			return;
		}
		// 跳往充值确认页面
		Intent intent = new Intent();
		intent.setClass(activity, ActivityCommonPhoneRechargeConfirm.class);
		intent.putExtra("mobileNo", (String)params.get("mobileNo")); // 手机号码
		intent.putExtra("orderAmount", (String)params.get("orderAmount"));
		intent.putExtra("arp_value", (String)params.get("arp_value"));
		intent.putExtra("payorderAmount", (String)params.get("payorderAmount"));
		ArrayList<String> accountNos = new ArrayList<String>();
		ArrayList<String> accountTypes = new ArrayList<String>();
		// Both lists are filled in the same loop, so index i in accountNos and accountTypes
		// describes the same account.
		HashMap[] iAccountInfo = (HashMap[]) response.detailMap.get("iAccountInfo");
		for (int i = 0; i < iAccountInfo.length; i++) {
			accountNos.add((String)iAccountInfo[i].get("accountNo"));
			accountTypes.add((String)iAccountInfo[i].get("accountType"));
		}
		intent.putExtra("accountNos", accountNos);
		intent.putExtra("accountTypes", accountTypes);
		// The session id that RechargeQueryCallback stored in currentPhone is sent under the key
		// paySessintId, and the confirm screen must read it with that exact spelling.
		intent.putExtra("paySessintId", activity.currentPhone); // 支付sessionId
		activity.startActivityForResult(intent, 10);
	}
}
