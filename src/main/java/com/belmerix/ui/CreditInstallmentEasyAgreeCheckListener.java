/*
 * Keeps the confirm button in step with the agreement checkbox: checking it enables the button
 * with black text, and unchecking disables it with gray text, both colors read from the activity's
 * resources.
 */
package com.belmerix.ui;

import android.widget.Button;
import android.widget.CompoundButton;

import com.belmerix.R;

class CreditInstallmentEasyAgreeCheckListener implements CompoundButton.OnCheckedChangeListener
{
	CreditInstallmentEasyAgreeCheckListener(ActivityCreditInstallmentEasyOperaSure activity,
											Button button)
	{
		this.activity = activity;
		this.button = button;
	}

	final ActivityCreditInstallmentEasyOperaSure activity;
	private final Button button;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		button.setEnabled(isChecked);
		button.setTextColor(activity.getResources().getColor(isChecked ? R.drawable.black : R.drawable.gray));
	}
}
