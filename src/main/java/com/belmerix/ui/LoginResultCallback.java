/*
 * Handles the session-key reply of the recharge login. On success it stores the user id and the
 * converted key in UserInfo's static fields and moves on to the dynamic-password check. On failure
 * it closes the progress dialog and shows the login-failed message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SessionKeyResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 取得sessionKey
 * 
 */
class LoginResultCallback implements SessionKeyListener {
	final ActivityCommonPhoneRechargeLogin activity;
	private final String userName;	
	private final String password;
	
	LoginResultCallback(ActivityCommonPhoneRechargeLogin activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}
	
	@Override
	public void onSessionKey(SessionKeyResponse response) {
		if (response != null && StringUtils.isNotEmpty((response.sessionKey))) {
			// sessionKey取得成功
			UserInfo.userId = response.responseType;
			UserInfo.sessionKey = DialogUtil.convertSessionKey(response.sessionKey);
			activity.checkLoginDynamicPassword(userName, password);
		} else {
			DialogUtil.closeProgressDialog();
			DialogUtil.showMessage(activity, R.string.M_MSG_LOGIN_FAILED);
		}		
	}	
}
