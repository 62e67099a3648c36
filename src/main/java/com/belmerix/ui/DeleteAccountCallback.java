package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 删除签约下挂账户接口回調
 *
 */
class DeleteAccountCallback implements SmsListener {
	final ActivityAccountInfo activity;
	
	DeleteAccountCallback(ActivityAccountInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.closeProgressDialog();
		if (response == null) {
			DialogUtil.showMessage(activity, "服务器错误，请重新尝试操作");
			return;
		}
		// No response field is read: every reply shows the success prompt, and OK goes to
		// ExitDialogOkListener.
		new AlertDialog.Builder(activity).setMessage("删除下挂账户成功！").setTitle(activity.getString(R.string.PROMPT)).setPositiveButton(activity.getString(R.string.OK), new ExitDialogOkListener(this)).show();
	}
}
