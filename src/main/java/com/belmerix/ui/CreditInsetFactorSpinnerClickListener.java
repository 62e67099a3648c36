/*
 * Opens ActivityCreditInsetFactor with two extras: the spinner's selected index as
 * currentPosition, and the activity's whole accountNos collection as creditNos. The next screen
 * can then find the chosen card by position. Request code is 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

/**
 *  信用卡界面到密码因子设置
 *
 */
class CreditInsetFactorSpinnerClickListener implements View.OnClickListener {
	final ActivityCreditAgreement activity;
	private final Spinner spinner;

	CreditInsetFactorSpinnerClickListener(ActivityCreditAgreement activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityCreditInsetFactor.class);
		intent.putExtra("currentPosition", spinner.getSelectedItemPosition());
		intent.putExtra("creditNos", activity.accountNos);
		activity.startActivityForResult(intent, 10);
	}
}
