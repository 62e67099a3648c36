/*
 * Submits the risk assessment with the typed dynamic password, or shows an error asking for it
 * when the field is empty. Only an exactly empty string is rejected, so input made only of spaces
 * passes.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;

class PasswordConfirmClickListener implements View.OnClickListener {
    final ActivityFundRiskAssessment assessment;
    private final EditText passwordText;
    PasswordConfirmClickListener(ActivityFundRiskAssessment a, EditText t){this.assessment=a;this.passwordText=t;}
	@Override
	public void onClick(View v) {
		//提交风险测评
		if ("".equals(passwordText.getText().toString())) {
			DialogUtil.showErrorMessage(
					assessment,
					"请输入动态密码");
		} else {
			assessment.submitAssessment(passwordText.getText().toString());
		}
	}

}
