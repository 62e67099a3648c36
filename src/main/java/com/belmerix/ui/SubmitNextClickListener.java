/*
 * Handles the next-step button on the redemption screen: it requires a non-empty amount, then
 * binds the resend-SMS flow to the buy button with a newly built sign request.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 下一步点击监听器
 */
class SubmitNextClickListener implements View.OnClickListener {

	final ActivityFinancialMySubmit activity;
	private final Button buyButton;
	
	SubmitNextClickListener(ActivityFinancialMySubmit activity, Button buyButton) {
		this.activity = activity;
		this.buyButton = buyButton;
	}
	
	@Override
	public void onClick(View v) {
		//验证数据是否有空值
		String amount = this.activity.amountInput.getText().toString();
		boolean emptyAmount = StringUtils.isEmpty(amount);
		// Unlike the submit listener, this step checks no password; only the amount must be
		// present.
		if (emptyAmount) {
			DialogUtil.showMessage(this.activity, R.string.M_MSG_FINANCIAL_CHECK_03);
		} else {
			ActivityHelper.bindResendSms(this.activity, buyButton, this.activity.buildSignRequest());
		}
		
	}

}
