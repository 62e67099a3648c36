/*
 * Inverts the check box's state on every click of the bound view, so two taps restore the state it
 * started with.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

/** 切换勾选框状态的监听器 */
class DetailCheckToggleListener implements View.OnClickListener {
	final ActivityFinancialSupermarketDetail activity;
	private final CheckBox checkBox;
	
	DetailCheckToggleListener(
			ActivityFinancialSupermarketDetail activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
	}

}
