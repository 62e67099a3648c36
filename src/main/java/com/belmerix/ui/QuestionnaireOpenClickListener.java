/*
 * Opens the questionnaire maintenance screen from the assessment screen with request code 10 and
 * no extras, without finishing the assessment screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 按钮回调监听器。显示风险评估问卷页。
 */
class QuestionnaireOpenClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketAssessment activity;
	
	QuestionnaireOpenClickListener(ActivityFinancialSupermarketAssessment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ActivityFinancialQuestionnaireMaintenance.class);
		this.activity.startActivityForResult(intent, 10);
	}

}
