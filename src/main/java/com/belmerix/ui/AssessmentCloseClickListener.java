/*
 * Closes the assessment screen on click and hands result code 13 back to whichever activity
 * started it for a result.
 */
package com.belmerix.ui;

import android.view.View;

/**
 * 结束按钮回调监听器。
 */
class AssessmentCloseClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketAssessment activity;
	
	AssessmentCloseClickListener(ActivityFinancialSupermarketAssessment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.setResult(13);
		this.activity.finish();
	}

}
