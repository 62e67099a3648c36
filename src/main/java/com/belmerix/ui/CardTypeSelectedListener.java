/*
 * Copies the selected spinner item's text into the activity's mapPassenger under "card_type" on
 * every selection change, replacing any earlier value; clearing the selection leaves the stored
 * value as it was.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityTicketPassengerModifyDel activity;

	CardTypeSelectedListener(ActivityTicketPassengerModifyDel activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		String ticketType = parent.getItemAtPosition(pos).toString();
		this.activity.mapPassenger.put("card_type", ticketType);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
