/*
 * OK button of the random keypad: input exactly maxLength long is committed to the target field
 * and clears passwordPending; any other length, or empty input, brings up an alert asking for that
 * many digits.
 */
package com.belmerix.view;

import android.view.View;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class SubmitListener implements View.OnClickListener {

	final RandomPasswordKeyboard keyboard;

	SubmitListener(RandomPasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		String inputStr = keyboard.dialogInput.getText().toString();
		if (!StringUtils.isEmpty(inputStr)
				&& inputStr.length() == keyboard.maxLength) {
			keyboard.commitInput();
			RandomPasswordKeyboard.passwordPending = false;
		} else {
			DialogUtil.showAlert(keyboard.activity, "提示", "请输入" + keyboard.maxLength
							+ "位数字密码！");
		}
	}
}
