/*
 * Hides the progress dialog after the risk assessment request and, once a response arrives,
 * rebuilds the assessment screen's views through bindViews.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class RiskAssessmentCallback implements SmsListener {
    final ActivityFundRiskAssessment assessment;
    RiskAssessmentCallback(ActivityFundRiskAssessment a){this.assessment=a;}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if(response==null){
			return;
		}
		//绑定界面
		assessment.bindViews();
	}

}
