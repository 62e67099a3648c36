/*
 * Checks the confirm form of ActivityTransferConfirmOut and calls confirmTransfer only when all
 * checks pass, showing one alert at the first failed check.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 校验输入后提交
 */
class ConfirmOutClickListener implements View.OnClickListener {

	final ActivityTransferConfirmOut activity;

	ConfirmOutClickListener(ActivityTransferConfirmOut activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (StringUtils.isEmpty(activity.passwordEdit.getText().toString())) {
			DialogUtil.showAlert(activity, "请输入动态密码");
		} else if (activity.smsCheck.isChecked() && activity.mobileEdit.getText().toString().length() != 11) {
			DialogUtil.showAlert(activity, "请输入11位手机号");
		} else {
			activity.confirmTransfer();
		}
	}
}
