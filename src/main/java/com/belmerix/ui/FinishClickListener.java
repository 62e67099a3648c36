/*
 * Finishes the assessment screen on click without setting a result, unlike the close listener,
 * which sets code 13.
 */
package com.belmerix.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketAssessment activity;
	
	FinishClickListener(ActivityFinancialSupermarketAssessment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
