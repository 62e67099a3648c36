/*
 * Handles the questionnaire load reply: the loading dialog is dismissed in every case, and only a
 * non-null response is passed on for display.
 */
package com.belmerix.ui;

import com.belmerix.net2.FundListener;
import com.belmerix.net2.FundResponse;
import com.belmerix.util.DialogUtil;

class QuestionnaireLoadListener implements FundListener {
	final ActivityFinancialQuestionnaireMaintenance activity;
	
	QuestionnaireLoadListener(ActivityFinancialQuestionnaireMaintenance activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFund(FundResponse response) {
		DialogUtil.dismissLoading();
		if (response != null) {
			this.activity.showQuestionnaire(response);
		}
	}

}
