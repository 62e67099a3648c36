/*
 * Validates the redemption form before asking the user to confirm. The confirm dialog's listener
 * then sends the request through this listener's activity.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 提交点击监听器
 */
class SubmitConfirmClickListener implements View.OnClickListener {

	final ActivityFinancialMySubmit activity;
	
	SubmitConfirmClickListener(ActivityFinancialMySubmit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//验证数据是否有空值
		String amount = this.activity.amountInput.getText().toString();
		String password = this.activity.passwordInput.getText().toString();
		boolean emptyAmount = StringUtils.isEmpty(amount);
		
		// The checks run in order, so an empty amount is reported first and the password is
		// checked only once an amount exists; each click shows at most one message.
		if (emptyAmount) {
			DialogUtil.showMessage(this.activity, R.string.M_MSG_FINANCIAL_CHECK_03);
		} else if (StringUtils.isEmpty(password)) {
			DialogUtil.showMessage(this.activity, R.string.M_MSG_FINANCIAL_CHECK_05);
		} else {
			//弹出提示框
			DialogUtil.showConfirmDialog(this.activity, 
					this.activity.getString(R.string.PROMPT), 
					this.activity.getString(R.string.M_MSG_FINANCIAL_CHECK_06), 
					new ConfirmDialogListener(this));
		}
		
	}

}
