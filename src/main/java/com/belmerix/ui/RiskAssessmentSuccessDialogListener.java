/*
 * When the success dialog is confirmed, returns result code 12 from the risk-assessment screen and
 * closes it, reaching the activity through the parent callback.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class RiskAssessmentSuccessDialogListener implements DialogInterface.OnClickListener {

	final RiskAssessmentSubmitCallback parent;
	
	RiskAssessmentSuccessDialogListener(RiskAssessmentSubmitCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.setResult(12);
		this.parent.activity.finish();
	}

}
