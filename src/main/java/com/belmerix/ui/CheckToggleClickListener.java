/*
 * Flips the given check box each time the bound view is clicked, so tapping a label or row toggles
 * the box as well.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

class CheckToggleClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketAssessment activity;
	private final CheckBox checkBox;
	
	CheckToggleClickListener(
			ActivityFinancialSupermarketAssessment activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
	}

}
