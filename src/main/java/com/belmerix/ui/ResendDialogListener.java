/*
 * Dialog button handler for ActivityTransferConfirmOut: it cancels the dialog first and then calls
 * requestFee with the same intent-derived arguments that OutCodeCallback and
 * OutConfirmStateCallback use.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/**
 * 关闭对话框后继续请求
 */
class ResendDialogListener implements DialogInterface.OnClickListener {

	final ActivityTransferConfirmOut activity;

	ResendDialogListener(ActivityTransferConfirmOut activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.requestFee(activity.getIntent().getExtras().get("intentAccountReceipt").toString(), "2", activity.getIntent().getStringExtra("intentOpenNode"), activity.getIntent().getStringExtra("intentRecCity"),
				activity.getIntent().getStringExtra("intentTransferAmt"), activity.getIntent().getStringExtra("intentAccountPay"));
	}
}
