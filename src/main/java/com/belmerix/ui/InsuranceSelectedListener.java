/*
 * Stores the insurance spinner's position, not its label, in the activity's shared mapPassenger
 * each time the selection changes.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Writes the insurance choice into mapPassenger.
 */
class InsuranceSelectedListener implements AdapterView.OnItemSelectedListener {

	final ActivityTicketPassengerModifyDel activity;

	InsuranceSelectedListener(ActivityTicketPassengerModifyDel activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// The position is zero-based and stored as a string, so the third entry becomes "2".
		this.activity.mapPassenger.put("insurance_acount",
				Integer.toString(pos));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
