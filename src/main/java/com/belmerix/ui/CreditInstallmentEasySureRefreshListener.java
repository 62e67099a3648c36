/*
 * Resubmits payment on click. creditPlanNo is read from the shared params map at click time, so
 * later changes to the map are picked up.
 */
package com.belmerix.ui;

import android.view.View;

import java.util.HashMap;

class CreditInstallmentEasySureRefreshListener implements View.OnClickListener
{
	CreditInstallmentEasySureRefreshListener(ActivityCreditInstallmentEasyOperaSure activity, HashMap params)
	{
		this.activity = activity;
		this.params = params;
	}

	final ActivityCreditInstallmentEasyOperaSure activity;
	private final HashMap params;

	@Override
	public void onClick(View v)
	{
		activity.submitPayment((String)params.get("creditPlanNo"));
	}
}
