/*
 * Finishes a login started from another screen. It stores the reply as the application session and
 * copies four loginMap entries and a credit-account flag into static UserInfo fields. It may save
 * the user name, then routes on the cpflag value and the activity's from extra. It either sends
 * the user to ActivityUserCheck, forwards to a financial, ticket or settings flow, or shows an
 * alert. A null reply shows a login-failed toast.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.LoginInfoListener;
import com.belmerix.net2.LoginInfoResponse;
import com.belmerix.ui.personal.transfer.ActivityTransferLimitSetting;
import com.belmerix.util.AccountTypes;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.LoginPrefs;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class LoginResultHandler implements LoginInfoListener {
	final ActivityLoginForOther activity;
	/**
	 * Passed to LoginPrefs when the save box is checked; it is stored as the user name.
	 */
	private final String source;

	LoginResultHandler(ActivityLoginForOther activity, String source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	public void onLoginInfo(LoginInfoResponse response) {
		DialogUtil.dismissProgress();
		if (response != null) {
			// The session and UserInfo values are set before any routing, so every later screen
			// sees the new login.
			NApplication.session = response;
			UserInfo.userType = (String) response.loginMap.get("customerType");
			// UserInfo.loginName holds the cpflag value; it is the field the P and C branches
			// below compare.
			UserInfo.loginName = (String) response.loginMap.get("cpflag");
			UserInfo.sessionToken = (String) response.loginMap.get("fundAccountNo");
			UserInfo.lastMessage = (String) response.loginMap.get("session_moneyCust");
			// Set from AccountTypes.hasCreditAccount() after the session above is stored.
			UserInfo.loggedIn = AccountTypes.hasCreditAccount();
			if (activity.saveCheckBox.isChecked()) {
				// The name is both saved and added, and only when the save checkbox is ticked.
				LoginPrefs.getInstance().saveUserName(activity, source);
				LoginPrefs.getInstance().addUserName(activity, source);
			}
			if ("P".equals(UserInfo.loginName)) {
				// Goes to user check only for userType "10" when lastSucMFM is empty or differs
				// from UserInfo.imsi. For example, userType "10" with an empty lastSucMFM goes to
				// user check, while matching values fall to the else branch.
				if ((StringUtils.isEmpty((String) response.loginMap.get("lastSucMFM")) || !(UserInfo.imsi.equals(response.loginMap.get("lastSucMFM")))) && UserInfo.userType.equals("10")){
					Intent intent = new Intent();
					intent.setClass(activity,
							ActivityUserCheck.class);
					intent.putExtra("from", activity.from);
					// The financial flow needs its product map and assessment URL and page type
					// passed on, so they are copied from this activity's own intent.
					if ("financial".equals(activity.from)) {
						intent.putExtra("productMap",
								(HashMap) activity.getIntent().getExtras()
										.getSerializable("productMap"));
						intent.putExtra("assPerUrl", activity.getIntent()
								.getStringExtra("assPerUrl"));
						intent.putExtra("assPageType", activity.getIntent()
								.getStringExtra("assPageType"));
					}
					activity.startActivityForResult(intent, 10);
				}else {
					// The progress dialog is shown here and not dismissed in this method on any
					// branch below.
					DialogUtil
							.showProgress("信用卡用户登录");

				if ("financial".equals(activity.from)) {

					// Within the financial flow, userType "11" gets an alert and is not forwarded.
					if (UserInfo.userType.equals("11")) {

						DialogUtil
								.showAlertDialog(
										activity,
										"您现在用信用卡号登录, 请用个人账号登录");
					} else {
						Intent intent = new Intent();
						intent.putExtra("from", "financial");
						intent.putExtra("productMap",
								(HashMap) activity.getIntent().getExtras()
										.getSerializable("productMap"));
						intent.putExtra("assPerUrl", activity.getIntent()
								.getStringExtra("assPerUrl"));
						intent.putExtra("assPageType", activity.getIntent()
								.getStringExtra("assPageType"));
						intent.setClass(activity,
								ActivityFinancialSupermarketAssessment.class);
						activity.startActivityForResult(intent, 10);

					}
				} else if ("ticket".equals(activity.from)) {
					Intent intent = new Intent();
					intent.putExtra("isLoginSuccess", true);
					// Result code 12 with isLoginSuccess true tells the calling screen the login
					// worked; this activity then closes.
					activity.setResult(12, intent);
					activity.finish();
				} else if ("setting".equals(activity.from)) {
					Intent intent = new Intent();
					intent.setClass(activity,
							ActivityTransferLimitSetting.class);
					// Any from value other than financial, ticket or setting leaves the user on
					// this screen with the progress dialog showing.
					activity.startActivityForResult(intent, 10);
				}
			}
			} else if ("C".equals(UserInfo.loginName)) {
				// For a C value a progress dialog and then an alert are shown, and no screen is
				// started.
				DialogUtil.showProgress("企业登录");

				DialogUtil.showAlertDialog(
						activity,
						"您现在用对公账号登录, 请用个人账号登录");
			}
		} else {
			// A null reply is the only case that shows the failure toast; any cpflag other than P
			// or C does nothing after storing the session.
			DialogUtil.showToast(activity, R.string.M_MSG_LOGIN_FAILED);
		}
	}

}
