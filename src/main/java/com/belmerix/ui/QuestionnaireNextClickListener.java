/*
 * On click, collects the current answers and opens the risk-assessment screen with them, plus the
 * invNo and flag from the loaded questionnaire response.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.net2.FundResponse;

class QuestionnaireNextClickListener implements View.OnClickListener {
	final ActivityFinancialQuestionnaireMaintenance activity;
	private final FundResponse response;
	
	QuestionnaireNextClickListener(ActivityFinancialQuestionnaireMaintenance activity, 
			FundResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onClick(View v) {
		// Runs before the extras are built, because itemNos and questionNos are read from the
		// activity right afterwards.
		this.activity.buildAnswerStrings();
		
		Intent intent = new Intent(this.activity, ActivityFinancialRiskAssessment.class);
		intent.putExtra("invNo", (String) response.fundMap.get("invNo"));
		intent.putExtra("optionList", this.activity.itemNos);
		intent.putExtra("questionList", this.activity.questionNos);
		String flag = (String) response.fundMap.get("flag");
		// A missing flag is sent as an empty string, so the next screen never receives a null
		// flag.
		flag = flag == null ? "" : flag;
		intent.putExtra("flag", flag);
		this.activity.startActivityForResult(intent, 10);
	}

}
