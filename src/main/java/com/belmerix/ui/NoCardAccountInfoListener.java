/*
 * Passes the iAccountInfo array from a reply to the activity's showAccounts. Any missing level
 * leaves the screen unchanged apart from the hidden progress dialog.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class NoCardAccountInfoListener implements SmsListener {
	final ActivityNoCard activity;

	NoCardAccountInfoListener(ActivityNoCard activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		// All three checks are needed because showAccounts receives the array directly.
		if (response != null && response.detailMap != null &&response.detailMap.get("iAccountInfo")!=null) {

activity.showAccounts((HashMap[])response.detailMap.get("iAccountInfo"));
		}
	}

}
