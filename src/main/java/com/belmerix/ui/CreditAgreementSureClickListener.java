/*
 * Opens ActivityCreditAgreementSure for one fixed card. The map given at construction is sent as
 * the creditNoInfo extra, and the screen is started for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

/**
 * 查看账户协议
 *
 */
class CreditAgreementSureClickListener implements View.OnClickListener {
	final ActivityCreditAgreement activity;
	private final HashMap cardInfo;

	CreditAgreementSureClickListener(ActivityCreditAgreement activity, HashMap cardInfo) {
		this.activity = activity;
		this.cardInfo = cardInfo;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityCreditAgreementSure.class);
		intent.putExtra("creditNoInfo", cardInfo);
		activity.startActivityForResult(intent, 10);
	}
}
