/*
 * Shows a confirm dialog before calling a branch. The dialog can't be cancelled by other means, so
 * the user must pick a button. Confirm hands the number to a dial listener, and cancel only closes
 * the dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

/** 电话确认事件监听器 */
class PhoneCallClickListener implements View.OnClickListener {
	final ActivityBranchDetail owner;
	private final String phoneNumber;

	PhoneCallClickListener(ActivityBranchDetail owner, String phoneNumber) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(owner)
				.setTitle("温馨提示")
				.setMessage("是否拨打该网点电话？")
				.setPositiveButton("确定", new DialPhoneClickListener(this, phoneNumber))
				.setNegativeButton("取消", new CancelDialogClickListener(this))
				.setCancelable(false).show();
	}
}
