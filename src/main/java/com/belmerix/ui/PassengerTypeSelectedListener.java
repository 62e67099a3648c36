/*
 * Records the passenger type chosen in a spinner as a numeric code in the activity's shared
 * mapPassenger.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Writes the chosen passenger type into the activity's mapPassenger.
 */
class PassengerTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityTicketPassengerModifyDel activity;

	PassengerTypeSelectedListener(ActivityTicketPassengerModifyDel activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		String ticketType = parent.getItemAtPosition(pos).toString();
		// The code is the spinner position plus one, so the first entry gives "1" and the third
		// gives "3". The item text read above plays no part in it.
		this.activity.mapPassenger.put("per_type", Integer.toString(pos + 1));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
