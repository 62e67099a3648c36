/*
 * Handles the fee-query reply for the pay-in-time confirm screen. The progress dialog is closed
 * first. Bills are bound only when the reply carries both sequence data and an iPayList array. A
 * null reply or any missing piece shows the no-arrears alert instead.
 */
package com.belmerix.ui;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class FeeInfoCallback implements SmsListener {
	final ActivityPayInTimeConfirm confirm;

	FeeInfoCallback(ActivityPayInTimeConfirm activityPayInTimeConfirm) {
		this.confirm = activityPayInTimeConfirm;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (null != response && null != response.sequenceData && null != response.detailMap
				&& null != response.detailMap.get("iPayList")) {
			confirm.bindBills(response.sequenceData, (HashMap[]) response.detailMap.get("iPayList"));
		} else {
			DialogUtil.showAlert(confirm, "您暂无欠费信息", true);
		}
	}
}
