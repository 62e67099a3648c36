/*
 * Keeps the passenger being edited in sync with the card-type spinner: each selection writes the
 * chosen label into the activity's passengerMap.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final ActivityTicketAddNewPassenger activity;
	private final Spinner cardTypeSpinner;

	CardTypeSelectListener(ActivityTicketAddNewPassenger activity, Spinner cardTypeSpinner) {
		this.activity = activity;
		this.cardTypeSpinner = cardTypeSpinner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The item's display text is stored, not its index as the other passenger spinners store.
		// SavePassengerListener separately checks the spinner's position.
		String selection = this.cardTypeSpinner.getItemAtPosition(position).toString();
		this.activity.passengerMap.put("card_type", selection);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
