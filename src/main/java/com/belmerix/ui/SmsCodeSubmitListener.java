/*
 * Reads the dynamic code typed into the field and either prompts for it again or passes it on to
 * the cancel request.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 提交动态验证码的点击监听器。
 */
class SmsCodeSubmitListener implements View.OnClickListener{
	final ActivityFinancialAppointmentProductsCancel activity;
	private final EditText editText;
	
	SmsCodeSubmitListener(
			ActivityFinancialAppointmentProductsCancel activity, 
			EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public void onClick(View v) {
		String otp = this.editText.getText().toString();
		boolean emptyOtp = StringUtils.isEmpty(otp);
		// An entry that StringUtils.isEmpty judges empty shows a prompt and sends nothing;
		// otherwise the text is sent exactly as typed.
		if (emptyOtp) {
			DialogUtil.showMessage(this.activity, "请输入动态验证码");
		} else {
			this.activity.sendCancelRequest(otp);
		}
	}

}
