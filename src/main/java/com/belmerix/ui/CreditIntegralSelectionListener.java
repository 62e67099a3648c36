/*
 * Loads points through loadPoints for the card at the newly selected spinner position, looked up
 * in the activity's creditNos list; clearing the selection does nothing.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class CreditIntegralSelectionListener implements AdapterView.OnItemSelectedListener
{
	CreditIntegralSelectionListener(ActivityCreditIntegral activity)
	{
		this.activity = activity;
	}

	final ActivityCreditIntegral activity;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		activity.loadPoints(activity.creditNos.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		
	}
}
