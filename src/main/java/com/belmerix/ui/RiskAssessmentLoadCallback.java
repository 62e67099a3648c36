/*
 * Ends the loading dialog on the risk-level query reply and hands a non-null response to the
 * activity to show the risk level.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class RiskAssessmentLoadCallback implements SmsListener {

	final ActivityFinancialRiskAssessment activity;
	
	RiskAssessmentLoadCallback(ActivityFinancialRiskAssessment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissLoading();
		if (response != null) {
			this.activity.showRiskLevel(response);
		}
	}

}
