/*
 * Ends the session when the logout reply arrives, whatever the reply holds, null included: it
 * hides progress, releases application resources and finishes the activity.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.application.NApplication;
import com.belmerix.util.DialogUtil;

class LogoutResultListener implements SmsListener {
	final ActivityLogout activity;

	LogoutResultListener(ActivityLogout activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		// Resources are released before finish, so no later screen sees the old session data.
		NApplication.releaseResources();
		activity.finish();
	}

}
