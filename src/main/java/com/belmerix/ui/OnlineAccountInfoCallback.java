/*
 * Receives the account-info reply for the online-pay search screen and always dismisses the
 * progress dialog first. It passes the iAccountInfo array to search.bindAccounts. A null reply or
 * a missing array leaves the screen unchanged and shows no message.
 */
package com.belmerix.ui;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class OnlineAccountInfoCallback implements SmsListener {
	final ActivityPayOnlineSearch search;

	OnlineAccountInfoCallback(ActivityPayOnlineSearch activityPayOnlineSearch) {
		this.search = activityPayOnlineSearch;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (null != response && null != response.detailMap && null != response.detailMap.get("iAccountInfo")) {
			search.bindAccounts((HashMap[]) response.detailMap.get("iAccountInfo"));
		}
	}
}
