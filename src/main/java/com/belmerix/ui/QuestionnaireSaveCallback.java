/*
 * On the questionnaire save reply, dismisses the loading dialog and, only when a response arrived,
 * lets the activity continue through submitRenew.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class QuestionnaireSaveCallback implements SmsListener {
	final ActivityFinancialQuestionnaireMaintenance activity;
	
	QuestionnaireSaveCallback(ActivityFinancialQuestionnaireMaintenance activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissLoading();
		if (response != null) {
			this.activity.submitRenew();
		}
	}

}
