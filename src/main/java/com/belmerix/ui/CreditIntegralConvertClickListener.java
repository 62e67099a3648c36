/*
 * Opens the points-redemption screen ActivityCreditIntegralConvert with request code 10, passing
 * no extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class CreditIntegralConvertClickListener implements View.OnClickListener
{
	CreditIntegralConvertClickListener(ActivityCreditIntegral activity)
	{
		this.activity = activity;
	}

	final ActivityCreditIntegral activity;

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, ActivityCreditIntegralConvert.class);
		activity.startActivityForResult(intent, 10);
	}
}
