/*
 * Handles the session-key reply that comes before login. It stores the reply's responseType as
 * UserInfo.userId and sets UserInfo.sessionKey; when RsaConfig.enabled is set, it decrypts the key
 * with the caller's key and also takes an IV from sessionInfo. On success it calls
 * ActivityHelper.login with the saved credentials. Any failure dismisses the progress dialog and
 * shows the login-failed error.
 */
package com.belmerix.util;

import android.app.Activity;

import com.belmerix.R;
import com.belmerix.crypto.TripleDesCipher;
import com.belmerix.model.RsaConfig;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SessionKeyResponse;

class LoginResultHandler implements SessionKeyListener {
	
	private final byte[] key;
	private final Activity activity;
	private final String userId;
	private final String password;
	private final boolean saveLogin;
	private final boolean finishAfter;
	private final boolean forwardFlag;

	LoginResultHandler(byte[] pKey, Activity pActivity, String pUserId, String pPassword, boolean pSaveLogin, boolean pFinishAfter, boolean pForwardFlag) {
		super();
		this.key = pKey;
		this.activity = pActivity;
		this.userId = pUserId;
		this.password = pPassword;
		this.saveLogin = pSaveLogin;
		this.finishAfter = pFinishAfter;
		this.forwardFlag = pForwardFlag;
	}

	@Override
	public void onSessionKey(SessionKeyResponse response) {
		boolean success = false;
		if (response != null && StringUtils.isNotEmpty(response.sessionKey)) {
			success = true;
			// Set before any decryption, so it keeps the new value even if decryption later fails.
			UserInfo.userId = response.responseType;
			// 是否加密
			if (RsaConfig.enabled) {
				try {
					/*
	        		 * 使用key对十六进制解码后的sessionKey进行解密
	        		 */
					UserInfo.sessionKey = TripleDesCipher.decrypt(DialogUtil.hexToBytes(response.sessionKey), key);
					// Only the first space-separated token of sessionInfo is used. A null
					// sessionInfo throws here and is treated as failure.
					UserInfo.sessionIv = DialogUtil.hexToBytes(response.sessionInfo.split(" ")[0]);
				} catch (Exception e) {
					e.printStackTrace();
					success = false;
				}
			} else {
				// 十六进制解码
				UserInfo.sessionKey = DialogUtil.hexToBytes(response.sessionKey);
			}
			
			if (success) {
				ActivityHelper.login(activity, userId, password, saveLogin, finishAfter, forwardFlag);
			}
		}
		if (!success) {
			DialogUtil.dismissProgress();
			DialogUtil.showError(activity, R.string.M_MSG_LOGIN_FAILED);
		}
	}

}
