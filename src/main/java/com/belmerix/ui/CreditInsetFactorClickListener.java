/*
 * Opens ActivityCreditInsetFactor for one fixed card. Only that card's accountNo value, cast to
 * String, is passed as the creditNo extra, with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

/**
 * 跳转到密码因子设置
 *
 */
class CreditInsetFactorClickListener implements View.OnClickListener{
	final ActivityCreditAgreement activity;
	private final HashMap cardInfo;

	CreditInsetFactorClickListener(ActivityCreditAgreement activity, HashMap cardInfo) {
		this.activity = activity;
		this.cardInfo = cardInfo;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityCreditInsetFactor.class);
		intent.putExtra("creditNo", (String)cardInfo.get("accountNo"));
		activity.startActivityForResult(intent, 10);
	}
}
