/*
 * Each instance keeps one option index fixed at construction and, on click, submits that index as
 * the chosen risk level.
 */
package com.belmerix.ui;

import android.view.View;

class OptionClickListener implements View.OnClickListener {

	final ActivityFinancialRiskAssessment activity;
	private final int index;
	
	OptionClickListener(ActivityFinancialRiskAssessment activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.submitRiskLevel(this.index);
	}

}
