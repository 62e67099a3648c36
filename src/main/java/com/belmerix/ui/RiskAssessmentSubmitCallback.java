/*
 * Ends the wait for the assessment submit reply.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 提交评估风险回调监听器。
 * 预期onSms回调中将结束等待动画，显示评估成功提示框。
 */
class RiskAssessmentSubmitCallback implements SmsListener{
	final ActivityFinancialRiskAssessment activity;
	
	RiskAssessmentSubmitCallback(ActivityFinancialRiskAssessment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissLoading();
		// Only a non-null reply shows the success dialog, whose button listener gets this callback
		// so that it can reach the activity, set code 12 and finish.
		if (response != null) {
			DialogUtil.showMessageDialog(this.activity, 
					this.activity.getString(R.string.PROMPT), "评估问卷提交成功", 
					new RiskAssessmentSuccessDialogListener(this));
		}
	}

}
