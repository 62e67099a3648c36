/*
 * Checks a redemption before calling submitRedeem: the amount must be present, at least 100 and no
 * more than the usable volume from the intent, and then the password must be filled. The first
 * check that fails shows its message.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class RedeemSubmitClickListener implements View.OnClickListener {
    final ActivityFundMyRedeem activity;
    private final EditText amountText;
    private final EditText passwordText;
    private final RadioButton redeemTypeRadio;
    RedeemSubmitClickListener(ActivityFundMyRedeem a,EditText amt, EditText pwd,RadioButton redeemtype){this.activity=a;this.amountText=amt;this.passwordText=pwd;this.redeemTypeRadio=redeemtype;}

  @Override
	public void onClick(View v) {
		String amount = amountText.getText().toString();
		String pwd = passwordText.getText().toString();
		// A lone "." is caught here because Double.parseDouble would reject it in the numeric
		// checks below.
		if (StringUtils.isEmpty(amount) || ".".equals(amount)) {
			DialogUtil.showMessage(activity,
					R.string.M_MSG_FUND_CHECK_01);
		} else if (Double.parseDouble(amount) < 100) {
			// Example: amount "80" stops here, while "150" with useVolume "120" passes this check
			// but fails the next one.
			DialogUtil.showMessage(activity,
					R.string.M_MSG_FUND_CHECK_02);
		} else if (Double.parseDouble(amount) > Double
				.parseDouble(activity
						.getIntent()
						.getStringExtra(
								"useVolume"))) {
			// 赎回的份额超过了可用份额
			DialogUtil.showErrorMessage(activity,
					"赎回份额不能超过可用份额");
		} else if (StringUtils.isEmpty(pwd)) {
			DialogUtil.showMessage(activity,
					R.string.M_MSG_FUND_CHECK_03);
		} else {
			activity.submitRedeem(amount,
					redeemTypeRadio.isChecked() ? "0" : "1",
					pwd);
		}
	}

}
