/*
 * Opens ActivityCreditAgreementSure for the card selected in the spinner, with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.HashMap;

/**
 * spinner跳到到查看账户协议
 *
 */
class CreditAgreementSpinnerClickListener implements View.OnClickListener {
	final ActivityCreditAgreement activity;
	private final HashMap[] cardInfos;
	private final Spinner spinner;

	CreditAgreementSpinnerClickListener(ActivityCreditAgreement activity, HashMap[] cardInfos, Spinner spinner) {
		this.activity = activity;
		this.cardInfos = cardInfos;
		this.spinner = spinner;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityCreditAgreementSure.class);
		// The spinner position indexes cardInfos directly, so the spinner must list the cards in
		// the same order as this array.
		intent.putExtra("creditNoInfo", cardInfos[spinner.getSelectedItemPosition()]);
		activity.startActivityForResult(intent, 10);
	}
}
