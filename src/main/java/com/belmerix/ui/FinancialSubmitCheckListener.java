/*
 * Guards the send-code button on the financial submit screen. An empty purchase amount shows a
 * message; otherwise the button is bound to an SMS resend built from the activity's sign request.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class FinancialSubmitCheckListener implements View.OnClickListener {
    final ActivityFinancialSupermarketSubmit activity;
    private final Button button;
    FinancialSubmitCheckListener(ActivityFinancialSupermarketSubmit a, Button b){this.activity=a;this.button=b;}
	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(activity.amountEdit.getText().toString())) {// 购买金额为空
			DialogUtil.showMessage(
					activity,
					R.string.M_MSG_FINANCIAL_CHECK_12);
		} else {
			ActivityHelper.bindResendSms(activity,
					button, activity.buildSignRequest());
		}
	}
	
}
