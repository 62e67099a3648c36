/*
 * Login button handler for phone recharge. It requires a non-empty account and password, showing a
 * prompt and stopping at the first blank one. It then calls the activity's digit panel and starts
 * the login flow with both values.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 登录按钮点击监听
 * 
 */
class RechargeLoginClickListener implements View.OnClickListener {
	final ActivityCommonPhoneRechargeLogin activity;
	private final EditText userNameEdit;
	private final EditText passwordEdit;
	
	RechargeLoginClickListener(ActivityCommonPhoneRechargeLogin activity, EditText userNameEdit, EditText passwordEdit) {
		this.activity = activity;
		this.userNameEdit = userNameEdit;
		this.passwordEdit = passwordEdit;
	}
	
    @Override
    public void onClick(View v) {
    	if (StringUtils.isEmpty(userNameEdit.getText().toString())) {
    		DialogUtil.showPrompt(activity, "请输入账号!");
    		return;
    	}
    	
    	if (StringUtils.isEmpty(passwordEdit.getText().toString())) {
    		DialogUtil.showPrompt(activity, "请输入密码!");
    		return;
    	}
    	activity.passwordHelper.showDigitPanel();
    	activity.startLoginFlow(userNameEdit.getText().toString(), passwordEdit.getText().toString());
    	// The password field is cleared only after startLoginFlow has received its text, so the
    	// entered value is not left on screen.
    	passwordEdit.setText(""); 
    }
}
