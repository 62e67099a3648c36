/*
 * Receives the deposit-rate reply and closes the progress dialog. It hands the whole response to
 * the activity only when the response and its detail map are non-null.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 获得存款利率
 * 
 */
class LendingRateCallback implements SmsListener {
	final ActivityCommonRateLendingRate activity;

	LendingRateCallback(ActivityCommonRateLendingRate activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.closeProgressDialog();			
		if (response != null && response.detailMap != null) {
			activity.showLendingRates(response);
		}
	}
}
