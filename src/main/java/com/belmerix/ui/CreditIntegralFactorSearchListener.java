/*
 * Opens ActivityCreditIntegralSearch with request code 10 for the selected card and date, plus
 * that card's available points as text.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.HashMap;

class CreditIntegralFactorSearchListener implements View.OnClickListener
{
	CreditIntegralFactorSearchListener(ActivityCreditIntegralFactor activity,
									   Spinner spinner,
									   String[] creditNos,
									   Spinner dateSpinner)
	{
		this.activity = activity;
		this.spinner = spinner;
		this.creditNos = creditNos;
		this.dateSpinner = dateSpinner;
	}

	final ActivityCreditIntegralFactor activity;
	private final Spinner spinner;
	private final String[] creditNos;
	private final Spinner dateSpinner;

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();

		intent.setClass(activity, ActivityCreditIntegralSearch.class);
		intent.putExtra("creditNo", activity.creditNos.get(spinner.getSelectedItemPosition()));
		// The date comes from the array passed in as creditNos, indexed by the date spinner, not
		// from the activity's card list.
		intent.putExtra("date", creditNos[dateSpinner.getSelectedItemPosition()]);

		String use = "0";

		try
		{
			// Points are read from the static creditInfos cache and normalized through
			// Integer.parseInt, so "0150" becomes "150". A card not yet cached, a missing key or
			// text like "12.5" leaves the default "0".
			use = Integer.parseInt((String)((HashMap)ActivityCreditIntegral.creditInfos.get(activity.creditNos.get(spinner.getSelectedItemPosition()))).get("availablePoints")) + "";
		}
		catch (Exception ex)
		{
			// DO NOTHING
		}

		intent.putExtra("use", use);

		activity.startActivityForResult(intent, 10);
	}
}
