/*
 * Handles a reply for ActivityTransferConfirmOut. If confirmCode is "0" and amtFlag is "1", it
 * passes the reply's message to showWarning; otherwise it calls requestFee.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 需要确认时显示提示，否则继续请求
 */
class OutCodeCallback implements SmsListener {

	final ActivityTransferConfirmOut activity;

	OutCodeCallback(ActivityTransferConfirmOut activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse smsResponse) {
		DialogUtil.dismissProgress();
		// Both values must match. For example, confirmCode "0" with amtFlag "0" goes straight to
		// requestFee, and smsResponse is not null-checked here.
		if ("0".equals(smsResponse.sequenceData.get("confirmCode")) && "1".equals(smsResponse.sequenceData.get("amtFlag"))) {
			activity.showWarning((String) smsResponse.sequenceData.get("message"));
		} else {
			// requestFee takes the receipt account, a fixed "2", open node, receiving city, amount
			// and paying account from the launching intent, and intentAccountReceipt must be
			// present for toString.
			activity.requestFee(activity.getIntent().getExtras().get("intentAccountReceipt").toString(), "2", activity.getIntent().getStringExtra("intentOpenNode"), activity.getIntent().getStringExtra("intentRecCity"),
					activity.getIntent().getStringExtra("intentTransferAmt"), activity.getIntent().getStringExtra("intentAccountPay"));
		}
	}
}
