/*
 * Checks the fields in a fixed order (amount, then password, then the product's adjustUseLimit
 * flag), shows the message for the first check that fails, and calls submitTransfer only when all
 * three pass.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 提交按钮事件，先判断购买金额和密码是非为空，为空时直接提醒，不为空才提交。
 */
class FinancialSubmitClickListener implements View.OnClickListener {
    final ActivityFinancialSupermarketSubmit activity;
    FinancialSubmitClickListener(ActivityFinancialSupermarketSubmit a){this.activity=a;}

	@Override
	public void onClick(View v) {
		String amount=activity.amountEdit.getText().toString();
		String pwd=activity.passwordEdit.getText().toString();
		if (StringUtils.isEmpty(amount)) {// 购买金额为空
			DialogUtil.showMessage(
					activity,
					R.string.M_MSG_FINANCIAL_CHECK_12);
		} else if(StringUtils.isEmpty(pwd)){
			DialogUtil.showMessage(activity,R.string.M_MSG_FINANCIAL_CHECK_05);
		} else if("0".equals(activity.productMap.get("adjustUseLimit"))){
			// A product whose adjustUseLimit is "0" is refused with its own message even when both
			// fields are filled.
			DialogUtil.showMessage(activity,R.string.M_MSG_FINANCIAL_CHECK_16);
		} else {
			activity.submitTransfer(activity.passwordEdit.getText().toString());
		}
	}

}
