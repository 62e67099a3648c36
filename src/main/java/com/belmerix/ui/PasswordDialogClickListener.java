/*
 * Asks the user to confirm before anything is submitted. The click builds a dialog: its cancel
 * button does nothing extra, and its confirm button hands the password field and the order fields
 * to PasswordConfirmListener. The field is passed as a view rather than as text, so the password
 * is read when confirm is pressed, not when the dialog opens.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class PasswordDialogClickListener implements View.OnClickListener {
	final ActivityPBReviewOneTransferDetail activity;
	private final EditText passwordInput;
	private final String orderFlowNo;
	private final String businessCode;
	private final String orderState;

	PasswordDialogClickListener(ActivityPBReviewOneTransferDetail activityPBReviewOneTransferDetail, EditText editText,
			String orderFlowNo, String businessCode, String orderState) {
		this.activity = activityPBReviewOneTransferDetail;
		this.passwordInput = editText;
		this.orderFlowNo = orderFlowNo;
		this.businessCode = businessCode;
		this.orderState = orderState;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("是否确认提交？")
				.setNegativeButton("取消", new CancelDialogListener4(this)).setPositiveButton("确认",
						new PasswordConfirmListener(this, passwordInput, orderFlowNo, businessCode, orderState))
				.show();
	}
}
