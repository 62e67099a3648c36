/*
 * Stores the passenger type as a one-based code: positions 0, 1 and 2 become "1", "2" and "3".
 * SubmitOrderListener later counts these codes as adults, children and infants.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class PassengerTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final ActivityTicketAddNewPassenger activity;

	PassengerTypeSelectListener(ActivityTicketAddNewPassenger activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.activity.passengerMap.put("per_type", Integer.toString(position + 1));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
