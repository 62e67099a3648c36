/*
 * Handles the login-info reply. It stores the reply as NApplication.session, copies selected
 * loginMap entries into UserInfo and, when updateCache is set, saves the user name under cacheKey.
 * It then picks the next screen from the login category and customer type. Each screen opens with
 * request code 10, and when finishAfter is set this activity then returns result 12 and finishes.
 * A null reply shows the login-failed error instead.
 */
package com.belmerix.util;

import android.app.Activity;
import android.content.Intent;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.LoginInfoListener;
import com.belmerix.net2.LoginInfoResponse;
import com.belmerix.ui.ActivityCredit;
import com.belmerix.ui.ActivityHelpName;
import com.belmerix.ui.ActivityUserCheck;
import com.belmerix.view.UIBottomTabView;

class LoginInfoHandler implements LoginInfoListener {
	
	private final boolean updateCache;
	private final Activity activity;
	private final String cacheKey;
	private final boolean isHelpName;
	private final String password;
	private final boolean finishAfter;

	LoginInfoHandler(boolean pUpdateCache, Activity pActivity, String pCacheKey, boolean pIsHelpName, String pPassword, boolean pFinishAfter) {
		super();
		this.updateCache = pUpdateCache;
		this.activity = pActivity;
		this.cacheKey = pCacheKey;
		this.isHelpName = pIsHelpName;
		this.password = pPassword;
		this.finishAfter = pFinishAfter;
	}

	@Override
	public void onLoginInfo(LoginInfoResponse response) {
		DialogUtil.dismissProgress();
		
		if (response != null) {
			NApplication.session = response;
			// loginMap must be non-null here. customerType drives the personal-login routing
			// below, and customerType must be present for personal logins that reach the type
			// checks.
			UserInfo.userType = (String) (response.loginMap.get("customerType"));//用户类别
			UserInfo.loginName = (String) (response.loginMap.get("cpflag"));//登录类别区分字段
			UserInfo.sessionToken = (String) (response.loginMap.get("fundAccountNo"));//基金账号
			UserInfo.lastMessage = (String) (response.loginMap.get("session_moneyCust"));
			UserInfo.loggedIn = AccountTypes.hasCreditAccount();
			if (updateCache) {
				LoginPrefs.getInstance().saveUserName(activity, cacheKey);
				LoginPrefs.getInstance().addUserName(activity, cacheKey);
			}
			// Only "P" and "C" start a new screen; any other category leaves the user on this
			// screen with no message.
			if ("P".equals(UserInfo.loginName)) {
				// 以下是个人登录
				if (isHelpName) {
					Intent intent = new Intent();
					intent.setClass(activity, ActivityHelpName.class);
					intent.putExtra("password", password);
					activity.startActivityForResult(intent, 10);
				} else if ((StringUtils.isEmpty((String) response.loginMap.get("lastSucMFM")) || !(UserInfo.imsi).equals(response.loginMap.get("lastSucMFM"))) 
						&& UserInfo.userType.equals("10")) {
					// Reached when the customer type is "10" and lastSucMFM is empty or differs
					// from UserInfo.imsi. For example, an empty lastSucMFM with type "10" lands on
					// ActivityUserCheck.
					Intent intent = new Intent();
					intent.setClass(activity, ActivityUserCheck.class);
					intent.putExtra("login", 0);
					activity.startActivityForResult(intent, 10);
				} else {
					//信用卡登录
					if (UserInfo.userType.equals("11")) {
						// Type "11" goes to ActivityCredit. Any other type, including "10" with a
						// matching lastSucMFM, goes to the tab view.
						DialogUtil.log("信用卡用户登录");
						Intent intent = new Intent();
						intent.setClass(activity, ActivityCredit.class);
						activity.startActivityForResult(intent, 10);
					} else {
						DialogUtil.log("个人登录");
						Intent intent = new Intent();
						intent.setClass(activity, UIBottomTabView.class);
						activity.startActivityForResult(intent, 10);
					}
				}
				// Runs after whichever personal screen was started, including the help-name and
				// user-check paths.
				if (finishAfter) {
					activity.setResult(12);
					activity.finish();
				}
			}else if ("C".equals(UserInfo.loginName)) {
				DialogUtil.log("企业登录");
				Intent intent = new Intent();
				intent.setClass(activity, UIBottomTabView.class);
				activity.startActivityForResult(intent, 10);
				if (finishAfter) {
					activity.setResult(12);
					activity.finish();
				}
			}
		} else {
			DialogUtil.showError(activity, R.string.M_MSG_LOGIN_FAILED);
		}
	}

}
