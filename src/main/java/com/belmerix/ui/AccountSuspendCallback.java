package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * Shows the report-loss success dialog once the request returns.
 */
class AccountSuspendCallback implements SmsListener {
	final ActivityAccountInfo activity;
	AccountSuspendCallback(ActivityAccountInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();

		// The dialog appears for any response, including null.
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);  
		mBuilder.setMessage("挂失成功！");
		mBuilder.setTitle("提示").setPositiveButton("确定", new RetryDialogClickListener(this)); 
		AlertDialog temp = mBuilder.create();  
		temp.show();
		
	}
}
