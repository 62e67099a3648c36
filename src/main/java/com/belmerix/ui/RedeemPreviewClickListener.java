/*
 * Guards the send-code button on the redeem screen. An empty amount shows a message; otherwise the
 * button is bound to an SMS resend for a preview request built from the redeem type and the
 * amount.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class RedeemPreviewClickListener implements View.OnClickListener {
	final ActivityFundMyRedeem activity;
	private final EditText amountText;
	private final Button button;
	private final RadioButton redeemTypeRadio;

	RedeemPreviewClickListener(ActivityFundMyRedeem a, EditText amt,
			Button b, RadioButton redeemtype) {
		this.activity = a;
		this.amountText = amt;
		this.button = b;
		this.redeemTypeRadio = redeemtype;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(amountText.getText().toString())) {
			DialogUtil.showMessage(activity,
					R.string.M_MSG_FUND_CHECK_01);
		} else {
			// The redeem type is "0" when the given radio button is checked and "1" otherwise, the
			// same mapping the submit listener uses.
			ActivityHelper
					.bindResendSms(
							activity,
							button,
							activity
									.buildPreviewRequest(
											redeemTypeRadio
													.isChecked() ? "0"
													: "1",
											amountText.getText()
													.toString()));
		}
	}

}
