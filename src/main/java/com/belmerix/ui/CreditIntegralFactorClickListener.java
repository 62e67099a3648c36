/*
 * Opens ActivityCreditIntegralFactor with request code 10, passing the activity's whole creditNos
 * list and the spinner's selected position as currentPosition.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class CreditIntegralFactorClickListener implements View.OnClickListener
{
	CreditIntegralFactorClickListener(ActivityCreditIntegral activity)
	{
		this.activity = activity;
	}

	final ActivityCreditIntegral activity;

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();

		intent.setClass(activity, ActivityCreditIntegralFactor.class);
		intent.putExtra("creditNos", activity.creditNos);
		intent.putExtra("currentPosition", activity.spinner.getSelectedItemPosition());

		activity.startActivityForResult(intent, 10);
	}
}
