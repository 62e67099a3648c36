/*
 * Checks the confirm form of ActivityTransferConfirmIn and calls submitTransfer only when every
 * check passes, showing one alert at the first failed check.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 校验输入后提交
 */
class ConfirmInClickListener implements View.OnClickListener {

	final ActivityTransferConfirmIn activity;

	ConfirmInClickListener(ActivityTransferConfirmIn activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (StringUtils.isEmpty(activity.passwordField.getText().toString())) {
			DialogUtil.showAlert(activity, "请输入动态密码");
		} else if (activity.smsCheckBox.isChecked() && activity.mobileNoField.getText().toString().length() != 11) {
			DialogUtil.showAlert(activity, "请输入11位手机号");
		} else {
			activity.submitTransfer();
		}
	}
}
