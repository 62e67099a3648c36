/*
 * Clears the progress dialog and passes the whole reply to updateAccountView, but only when the
 * reply carries iCashCardBalanceInfo; otherwise nothing is shown.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PersonQueryCallback implements SmsListener {

	final ActivityAssociatedPersonQuery activity;

	PersonQueryCallback(ActivityAssociatedPersonQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null && response.detailMap != null
				&& response.detailMap.get("iCashCardBalanceInfo") != null) {
			activity.updateAccountView(response);
		}
	}

}
