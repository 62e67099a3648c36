/*
 * Validates the phone-recharge confirm form and submits it. The card check code and expiry are
 * required only when the activity reports a special logon; the dynamic password is always
 * required. Each missing field shows a prompt and stops the submit. The spinner position then
 * picks the matching account number and type from two parallel lists.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;

/**
 * 话费充值确认按钮点击监听类
 * 
 */
class RechargeConfirmClickListener implements View.OnClickListener {
	final ActivityCommonPhoneRechargeConfirm activity;
	private final EditText cvvEdit;
	private final EditText expiryEdit;
	private final EditText  smsCodeEdit;
	private final ArrayList accountNos;
	private final Spinner accountSpinner;
	private final ArrayList accountTypes;
	
	RechargeConfirmClickListener(ActivityCommonPhoneRechargeConfirm activity, EditText cvvEdit, EditText expiryEdit, EditText smsCodeEdit, ArrayList accountNos, Spinner accountSpinner, ArrayList accountTypes) {
		this.activity = activity;
		this.cvvEdit = cvvEdit;
		this.expiryEdit = expiryEdit;
		this.smsCodeEdit = smsCodeEdit;
		this.accountNos = accountNos;
		this.accountSpinner = accountSpinner;
		this.accountTypes = accountTypes;
	}
	
    @Override
    public void onClick(View v) { 
    	// Checks run in the order check code, expiry, then SMS code, so only the first missing
    	// field is reported.
    	if (activity.isSpecialLogon() && StringUtils.isEmpty(cvvEdit.getText().toString())) {
    		DialogUtil.showPrompt(activity, "请输入卡校验码");
    		return;
    	}
    	if (activity.isSpecialLogon() && StringUtils.isEmpty(expiryEdit.getText().toString())) {
    		DialogUtil.showPrompt(activity, "请输入卡有效期");
    		return;
    	}
    	if (StringUtils.isEmpty(smsCodeEdit.getText().toString())) {
    		DialogUtil.showPrompt(activity, "请输入动态密码");
    		return;
    	}
    	// accountNos and accountTypes must follow the spinner's order. The check code and expiry
    	// text are passed even on a normal logon.
    	activity.confirmRecharge((String) accountNos.get(accountSpinner.getSelectedItemPosition()), smsCodeEdit.getText().toString(), (String) accountTypes.get(accountSpinner.getSelectedItemPosition()), cvvEdit.getText().toString(), expiryEdit.getText().toString());
    	
    }
}
