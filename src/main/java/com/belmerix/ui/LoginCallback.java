/*
 * Receives the session-key response for ActivityLoginForOther and, on success, stores the user id
 * and the decrypted key and IV in UserInfo before asking the activity to log in. A null response
 * or an empty sessionKey dismisses the progress dialog and shows the login-failed message instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SessionKeyResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class LoginCallback implements SessionKeyListener {
	private final String username;
	private final String password;
	final ActivityLoginForOther other; 

	LoginCallback(ActivityLoginForOther activityLoginForOther, String loginId, String password2) {
		other = activityLoginForOther;
		username = loginId;
		password = password2;
	}

	public void onSessionKey(SessionKeyResponse response) {
		if (response == null || !StringUtils.isNotEmpty(response.sessionKey)) {
			DialogUtil.dismissProgress();
			DialogUtil.showMessage(other, R.string.M_MSG_LOGIN_FAILED);
			return;
		}
		// UserInfo fields are static and are set before other.login runs. Only the part of
		// sessionInfo before the first space is decrypted as the IV.
		UserInfo.userId = response.responseType;
		UserInfo.sessionKey = DialogUtil.decryptKey(response.sessionKey);
		UserInfo.sessionIv = DialogUtil.decryptKey(response.sessionInfo.split(" ")[0]);
		other.login(username, password);
	}
}
