/*
 * Handles a reply for ActivityTransferConfirmOut by either showing the reply's message through
 * showWarning or calling requestFee with values from the launching intent.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 需要确认时显示提示，否则继续请求
 */
class OutConfirmStateCallback implements SmsListener {

	final ActivityTransferConfirmOut activity;

	OutConfirmStateCallback(ActivityTransferConfirmOut activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse smsResponse) {
		DialogUtil.dismissProgress();
		// Warns when confirmState and amtFlag are both "1", or when flag is "1" alone. For
		// example, confirmState "1", amtFlag "0" and flag "0" goes to requestFee.
		if (("1".equals(smsResponse.sequenceData.get("confirmState")) && "1".equals(smsResponse.sequenceData.get("amtFlag")))
				|| "1".equals(smsResponse.sequenceData.get("flag"))) {
			activity.showWarning((String) smsResponse.sequenceData.get("message"));
		} else {
			// Uses the same argument list as OutCodeCallback, including the fixed "2" and the
			// required intentAccountReceipt extra.
			activity.requestFee(activity.getIntent().getExtras().get("intentAccountReceipt").toString(), "2", activity.getIntent().getStringExtra("intentOpenNode"), activity.getIntent().getStringExtra("intentRecCity"),
					activity.getIntent().getStringExtra("intentTransferAmt"), activity.getIntent().getStringExtra("intentAccountPay"));
		}
	}
}
