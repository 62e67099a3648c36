/*
 * Requests points info for the card at the newly selected spinner position; the activity's
 * creditNos list must line up with the spinner rows. Clearing the selection does nothing.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class CreditIntegralFactorSelectionListener implements AdapterView.OnItemSelectedListener
{
	CreditIntegralFactorSelectionListener(ActivityCreditIntegralFactor activity)
	{
		this.activity = activity;
	}

	final ActivityCreditIntegralFactor activity;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		activity.requestCardInfo(activity.creditNos.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}
}
