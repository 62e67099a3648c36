package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SessionKeyResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class ShakeHandsResultCallback implements SessionKeyListener {
	final ActivityTicketPayLogin activity;
	private final String userName;
	private final String password;

	ShakeHandsResultCallback(ActivityTicketPayLogin activity,
			String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void onSessionKey(SessionKeyResponse res) {
		// An empty session key counts as a failure. The user ID and decoded key are stored in
		// UserInfo before the payment login (FY0103) is sent.
		if ((res != null) && (StringUtils.isNotEmpty(res.sessionKey))) {
			UserInfo.userId = res.responseType;
			UserInfo.sessionKey = DialogUtil
					.decodeKey(res.sessionKey);
			this.activity.submitPassword(this.userName,
					this.password);
		} else {
			// On failure, the progress dialog is closed and a login-failed message is shown.
			DialogUtil.dismissProgress();
			DialogUtil
					.showMessageById(this.activity,
							R.string.M_MSG_LOGIN_FAILED);
		}
	}
}
