/*
 * Shows the balance on the associated-person detail screen. After clearing the progress dialog, it
 * reads balance and currencyType from the first row of iCashCardBalanceInfo. A missing reply or
 * list leaves the screen unchanged.
 */
package com.belmerix.ui;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PersonDetailCallback implements SmsListener {

	final ActivityAssociatedPersonDetail activity;

	PersonDetailCallback(ActivityAssociatedPersonDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null && response.detailMap != null
				&& response.detailMap.get("iCashCardBalanceInfo") != null) {
			HashMap[] gridData = (HashMap[]) response.detailMap
					.get("iCashCardBalanceInfo");
			activity.showBalance(
					(String) gridData[0].get("balance"),
					(String) gridData[0].get("currencyType"));
		}
	}

}
