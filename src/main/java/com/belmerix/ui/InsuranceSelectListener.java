/*
 * Records the zero-based index of the selected insurance option under "insurance_acount" in the
 * passenger map. For example, the third entry stores "2".
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class InsuranceSelectListener implements AdapterView.OnItemSelectedListener {
	final ActivityTicketAddNewPassenger activity;

	InsuranceSelectListener(ActivityTicketAddNewPassenger activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.activity.passengerMap.put("insurance_acount", Integer.toString(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
