/*
 * Opens a result page for ActivityTransferConfirmIn once the transfer reply arrives. A missing
 * response or sequenceData shows a server-error message instead. The date check picks one of two
 * result activities, and the extras come from the launching intent, the activity's fee and
 * transferMode, and the reply's balance and orderFlowNo.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.Date;

/**
 * 转账完成后打开结果页面
 */
class TransferInResultCallback implements SmsListener {

	final ActivityTransferConfirmIn activity;

	TransferInResultCallback(ActivityTransferConfirmIn activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse smsResponse) {
		DialogUtil.dismissProgress();
		if (smsResponse == null || smsResponse.sequenceData == null) {
			DialogUtil.showMessage(activity, "服务器错误，请重新尝试操作");
			return;
		}
		Intent intent;
		// Compares today as yyyyMMdd with the transferDate extra. A later date or a missing one
		// opens ActivityTransferResultSOrder, and only an exact match opens
		// ActivityTransferResultSIn.
		if (!DateUtils.formatDatePattern(new Date(), "yyyyMMdd").equals(activity.getIntent().getExtras().getString("transferDate"))) {
			intent = new Intent(activity, ActivityTransferResultSOrder.class);

		} else {
			intent = new Intent(activity, ActivityTransferResultSIn.class);
		}
		// These get(...).toString() reads need the extras present, unlike
		// TransferOutResultCallback, which uses getStringExtra.
		intent.putExtra("intentAccountPay", activity.getIntent().getExtras().get("intentAccountPay").toString());
		intent.putExtra("intentAccountReceipt", activity.getIntent().getExtras().get("intentAccountReceipt").toString());
		intent.putExtra("intentAccountReceiptName", activity.getIntent().getExtras().get("intentAccountReceiptName").toString());
		intent.putExtra("intentFee", activity.fee);
		// intentFlag carries transferMode for both result activities.
		intent.putExtra("intentFlag", activity.transferMode);
		intent.putExtra("intentTransferAmt", activity.getIntent().getExtras().get("intentTransferAmt").toString());
		intent.putExtra("intentBalance", (String) smsResponse.sequenceData.get("balance"));
		intent.putExtra("intentTransferDate", activity.getIntent().getExtras().getString("transferDate"));
		intent.putExtra("intentOrderFlowNo", (String) smsResponse.sequenceData.get("orderFlowNo"));

		activity.startActivityForResult(intent, 10);
	}
}
