/*
 * Handles the confirm button of the submit dialog. It checks the dynamic password against the
 * activity's authFlag, then calls submitAuth with the order fields captured when the dialog was
 * built.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
	final PasswordDialogClickListener parent;
	private final EditText passwordInput;
	private final String orderFlowNo;
	private final String businessCode;
	private final String orderState;

	PasswordConfirmListener(PasswordDialogClickListener passwordDialogClickListener, EditText editText,
			String orderFlowNo, String businessCode, String orderState) {
		this.parent = passwordDialogClickListener;
		this.passwordInput = editText;
		this.orderFlowNo = orderFlowNo;
		this.businessCode = businessCode;
		this.orderState = orderState;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String password = passwordInput.getText().toString();
		// A submission goes ahead when authFlag is "0", or when it is "1" and some text was typed.
		// For example, flag "1" with an empty field shows the message instead, and so does any
		// other flag value.
		if ((parent.activity.authFlag.equals("1") && StringUtils.isNotEmpty(password))
				|| parent.activity.authFlag.equals("0")) {
			if (parent.activity.authFlag.equals("0")) {
				// With flag "0" any typed text is dropped, so an empty password is sent.
				password = "";
			}
			parent.activity.submitAuth(orderFlowNo, businessCode, orderState, password);
		} else {
			DialogUtil.showMessage(parent.activity, "请输入动态密码！");
		}
	}
}
