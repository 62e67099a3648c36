/*
 * Turns a login reply that carries iAccountInfo into the confirm screen. It copies the order
 * extras from this activity's intent and splits the accounts into parallel number and type lists.
 * It then adds the logon path and pay session id, starts ActivityCommonPhoneRechargeConfirm and
 * finishes the login screen. Without that entry, only the progress dialog is closed.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录结果回调，跳转至确认页面
 * 
 */
class RechargeLoginCallback implements SmsListener {
	final ActivityCommonPhoneRechargeLogin activity;
	
	RechargeLoginCallback(ActivityCommonPhoneRechargeLogin activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.closeProgressDialog();
		if (response != null && response.detailMap != null) {
			if (response.detailMap.get("iAccountInfo") != null) {
				Intent intent = new Intent();
				intent.setClass(activity, ActivityCommonPhoneRechargeConfirm.class);
				intent.putExtra("logonType", (String) response.sequenceData.get("logonPath"));
				intent.putExtra("mobileNo", activity.getIntent().getStringExtra("mobileNo"));
				intent.putExtra("orderAmount", activity.getIntent().getStringExtra("orderAmount"));
				intent.putExtra("arp_value", activity.getIntent().getStringExtra("arp_value"));
				intent.putExtra("payorderAmount", activity.getIntent().getStringExtra("payorderAmount"));
				ArrayList accountNos = new ArrayList();
				ArrayList accountTypes = new ArrayList();

				HashMap[] accounts = (HashMap[]) response.detailMap.get("iAccountInfo");
				// Both lists are filled in one pass at matching indexes.
				// RechargeConfirmClickListener relies on this to pair each account number with its
				// type.
				for (int i = 0; i < accounts.length; i ++) {
					accountNos.add((String) accounts[i].get("accountNo"));
					accountTypes.add((String) accounts[i].get("accountType"));
				}
				intent.putExtra("accountNos", accountNos);
				intent.putExtra("accountTypes", accountTypes);
				intent.putExtra("paySessintId", activity.paySessionId);
				activity.startActivityForResult(intent, 10);
				activity.finish();
			}
			
		}
	}
}
