/*
 * Validates the ActivityLogin form and hands the username, password and saveCheckBox state to
 * ActivityHelper.showWheelDialog.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class LoginClickListener implements View.OnClickListener {
	private final EditText usernameText;
	private final EditText passwordText;
	final ActivityLogin login; 


	LoginClickListener(ActivityLogin activityLogin, EditText usernameEditText, EditText passwordEditText) {
		this.login = activityLogin;
		this.usernameText = usernameEditText;
		this.passwordText = passwordEditText;
	}

	public void onClick(View view) {
		// Checks run in order: empty username, special characters in the username, empty password.
		// The first failure shows its message and stops.
		if (StringUtils.isEmpty(usernameText.getText().toString())) {
			DialogUtil.showMessage(login, "请输入用户名");
			return;
		} else if (DialogUtil.hasSpecialChars(usernameText.getText().toString())) {
			DialogUtil.showMessage(login, "用户名存在特殊字符");
			return;
		} else if (StringUtils.isEmpty(passwordText.getText().toString())) {
			DialogUtil.showMessage(login, "请输入密码");
			return;
		}
		// The keyboard is switched to its digit panel before the dialog opens.
		login.keyboard.showDigitPanel();
		ActivityHelper.showWheelDialog(login, usernameText.getText().toString(), passwordText.getText().toString(), login.saveCheckBox.isChecked());
		// The password field is cleared after its value has been passed on.
		passwordText.setText("");
	}

}
