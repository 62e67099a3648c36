/*
 * Relays an account-info reply to ActivityAccountInfo by calling DialogUtil.dismissProgress on
 * every reply and then onAccountInfoLoaded.
 */
package com.belmerix.ui;

import com.belmerix.net2.AccountListener;
import com.belmerix.net2.AccountResponse;
import com.belmerix.util.DialogUtil;

/**
 * 账户信息回调
 */
class AccountInfoCallback implements AccountListener {

	final ActivityAccountInfo activity;

	AccountInfoCallback(ActivityAccountInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onAccount(AccountResponse response) {
		DialogUtil.dismissProgress();
		// A null response only ends the progress step, and the activity is not called.
		if (response != null) {
			activity.onAccountInfoLoaded(response);
		}
	}
}
