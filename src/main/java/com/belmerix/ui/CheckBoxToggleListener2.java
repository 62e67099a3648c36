/*
 * Makes a click on a view flip the given checkbox; setChecked notifies any attached
 * OnCheckedChangeListener when the state changes, so this acts like tapping the box itself.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener2 implements View.OnClickListener
{
	CheckBoxToggleListener2(ActivityCreditInstallmentEasyOperaSure activity, CheckBox checkBox)
	{
		this.activity = activity;
		this.checkBox = checkBox;
	}

	final ActivityCreditInstallmentEasyOperaSure activity;
	private final CheckBox checkBox;

	@Override
	public void onClick(View v)
	{
		checkBox.setChecked(!checkBox.isChecked());
	}
}
