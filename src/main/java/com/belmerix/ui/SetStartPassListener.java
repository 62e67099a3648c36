package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.LoginPrefs;
import com.belmerix.util.StringUtils;

/**
 * Handles the button that sets the start password. With the enable box checked, it needs both
 * fields filled, both at least six characters, and both equal. When all hold, it saves the
 * password through LoginPrefs and shows a success notice. With the box unchecked, it only asks the
 * user to turn the option on first.
 */
class SetStartPassListener implements View.OnClickListener {
	final ActivityStartPass activity;
	private final CheckBox checkBox;
	private final EditText newPassField;
	private final EditText confirmPassField;

	SetStartPassListener(ActivityStartPass startPassActivity, CheckBox enableStartPassCheckBox, EditText startPassField, EditText sendStartPassForCheckField) {
		this.activity = startPassActivity;
		this.checkBox = enableStartPassCheckBox;
		this.newPassField = startPassField;
		this.confirmPassField = sendStartPassForCheckField;
	}

	@Override
	public void onClick(View v) {
		if (this.checkBox.isChecked())
			if (StringUtils.isEmpty(this.newPassField.getText().toString())
					|| StringUtils.isEmpty(this.confirmPassField.getText().toString()))
				DialogUtil.showMessage(this.activity, "请输入密码!");
			else if ((this.newPassField.getText().toString().length() < 6)
					|| (this.confirmPassField.getText().toString().length() < 6))
				DialogUtil.showMessage(this.activity, "输入密码不足六位!");
			else if (!this.newPassField.getText().toString().equals(this.confirmPassField.getText().toString()))
				DialogUtil.showMessage(this.activity, "输入密码不一致!");
			else {
				// Only the new-password field is saved; by this point it equals the confirm field.
				LoginPrefs.getInstance().saveStartPass(this.activity, this.newPassField.getText().toString());

				DialogUtil.showNotice(this.activity, "启动密码设置成功", true);
			}
		else
			DialogUtil.showMessage(this.activity, "请先开启设置启动密码");
	}
}
