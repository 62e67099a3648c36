/*
 * Receives the loan-rate reply and closes the progress dialog. It passes the loanRateList array to
 * the activity only when the response, its detail map and that entry are all non-null.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/**
 * 获得贷款利率
 * 
 */
class LoanRateCallback implements SmsListener {
	final ActivityCommonRateLoan activity;
	
	LoanRateCallback(ActivityCommonRateLoan activity) {
		this.activity = activity;
	}
	
	public void onSms(SmsResponse response) {
		DialogUtil.closeProgressDialog();			
		if (response != null && response.detailMap != null && response.detailMap.get("loanRateList") != null) {
			activity.showLoanRates((HashMap[]) response.detailMap.get("loanRateList"));
		}
	}	
}
