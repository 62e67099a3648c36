/*
 * Handles the server reply to a report-loss request from the account info screen. It always clears
 * the progress dialog first. A null reply shows a server-error message; any other reply shows a
 * success alert.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class AccountSuspendCallback implements SmsListener {
	final ActivityAccountInfo activity;
	AccountSuspendCallback(ActivityAccountInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response == null) {
			DialogUtil.showMessage(activity, "服务器错误，请重新尝试操作");
			return;
		}

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);  
		mBuilder.setMessage("挂失成功！");
		// The alert's confirm button is wired to RetryDialogClickListener, which receives this
		// callback rather than the activity.
		mBuilder.setTitle("提示").setPositiveButton("确定", new RetryDialogClickListener(this)); 
		AlertDialog temp = mBuilder.create();  
		temp.show();
		
	}
}
