/*
 * Handles the redeem submission reply. Order state "90" opens the success screen with the holding
 * details from this screen's intent plus the redeemed volume; any other state is shown as an error
 * message.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class RedeemResultCallback implements SmsListener {
    final ActivityFundMyRedeem activity;
    private final String volume;
    RedeemResultCallback(ActivityFundMyRedeem a, String s){this.activity=a;this.volume=s;}
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response==null)return;
			String orderState = (String) response.sequenceData
					.get("orderState");
			if ("90".equals(orderState)) {// 赎回成功
				// 跳转到赎回成功页面
				Intent intent = new Intent(activity,
						ActivityFundMyRedeemSuccess.class);
				intent.putExtra("fundName", activity.getIntent()
						.getStringExtra("fundName"));
				intent.putExtra("fundCode", activity.getIntent()
						.getStringExtra("fundCode"));
				intent.putExtra("Nav", activity.getIntent()
						.getStringExtra("Nav"));
				intent.putExtra("useVolume", activity.getIntent()
						.getStringExtra("useVolume"));
				// volume comes from the constructor rather than from this screen's intent, so the
				// success screen shows the value the caller supplied.
				intent.putExtra("volume", volume);
				activity.startActivityForResult(intent, 10);
			} else {
				DialogUtil.showErrorMessage(activity,
						orderState);
			}
		}
}
