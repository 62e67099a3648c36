/*
 * Enables the confirm button only while the agreement checkbox is checked; unlike the
 * easy-installment variant, it leaves the text color unchanged.
 */
package com.belmerix.ui;

import android.widget.Button;
import android.widget.CompoundButton;

class CreditInstallmentOperaAgreeCheckListener implements CompoundButton.OnCheckedChangeListener
{
	CreditInstallmentOperaAgreeCheckListener(ActivityCreditInstallmentOperaSure activity,
											 Button button)
	{
		this.activity = activity;
		this.button = button;
	}

	final ActivityCreditInstallmentOperaSure activity;
	private final Button button;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		button.setEnabled(isChecked);
	}
}
