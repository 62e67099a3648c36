/*
 * Checks the password typed on the start-password screen. It must be present, be at least six
 * characters, and equal the expected value given at construction. A match opens the login screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class VerifyStartPassListener implements View.OnClickListener {
	final ActivityStartPassCheck activity;
	private final EditText passwordField;
	private final String expectedPass;

	VerifyStartPassListener(ActivityStartPassCheck startPassCheckActivity, EditText passwordField, String expectedPass) {
		this.activity = startPassCheckActivity;
		this.passwordField = passwordField;
		this.expectedPass = expectedPass;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(this.passwordField.getText().toString()))
			DialogUtil.showMessage(this.activity, "请输入密码!");
		else if (this.passwordField.getText().toString().length() < 6)
			DialogUtil.showMessage(this.activity, "输入密码不足六位!");
		else if (!this.passwordField.getText().toString().equals(this.expectedPass))
			DialogUtil.showMessage(this.activity, "输入密码错误!");
		else {
			Intent intent = new Intent();
			intent.setClass(this.activity, ActivityLogin.class);
			this.activity.startActivity(intent);
			// Finishing this screen keeps Back from returning to the password check after login
			// opens.
			this.activity.finish();
		}
	}
}
