/*
 * Validates the ActivityLoginForOther form and passes the username and password to
 * submitDeviceInfo.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class OtherLoginClickListener implements View.OnClickListener {
	private final EditText usernameText;
	private final EditText passwordText;
	final ActivityLoginForOther other;

	OtherLoginClickListener(ActivityLoginForOther activityLoginForOther, EditText usernameEditText, EditText passwordEditText) {
		this.other = activityLoginForOther;
		this.usernameText = usernameEditText;
		this.passwordText = passwordEditText;
	}

	public void onClick(View view) {
		// Checks run in order: empty username, special characters, empty password. The first
		// failure shows its message and returns before anything is submitted.
		if (StringUtils.isEmpty(usernameText.getText().toString())) {
			DialogUtil.showMessage(other, "请输入用户名");
			return;
		} else if (DialogUtil.hasSpecialChars(usernameText.getText().toString())) {
			DialogUtil.showMessage(other, "用户名存在特殊字符");
			return;
		} else if (StringUtils.isEmpty(passwordText.getText().toString())) {
			DialogUtil.showMessage(other, "请输入密码");
			return;
		}
		other.submitDeviceInfo(usernameText.getText().toString(), passwordText.getText().toString());
		// The password is cleared only after submitDeviceInfo has received it.
		passwordText.setText("");
	}

}
