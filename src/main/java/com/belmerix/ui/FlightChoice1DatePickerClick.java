/*
 * Opens a date picker when the view is clicked. It wires a fresh FlightChoice1DateSetListener to
 * it, so the picked date is written into the given EditText.
 */
package com.belmerix.ui;

import android.widget.EditText;

class FlightChoice1DatePickerClick implements android.view.View.OnClickListener {

    final ActivityTicketFlightChoice1 flightChoice;
    private final android.content.Context context;
    private final EditText dateEdit;

    FlightChoice1DatePickerClick(ActivityTicketFlightChoice1 choice, android.content.Context context, EditText dateEdit) {
        this.flightChoice = choice;
        this.context = context;
        this.dateEdit = dateEdit;
    }

    @Override
    public void onClick(android.view.View view) {
        // A new listener is built on each click, so each picker writes into the dateEdit captured
        // by this handler.
        com.belmerix.util.ActivityHelper.showDatePicker(context, new FlightChoice1DateSetListener(this, dateEdit));
    }
}
