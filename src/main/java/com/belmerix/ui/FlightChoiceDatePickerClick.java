/*
 * Opens a date picker on click and wires a FlightChoiceDateSetListener to it, so the chosen date
 * lands in the given EditText of ActivityTicketFlightChoice.
 */
package com.belmerix.ui;

import android.widget.EditText;

class FlightChoiceDatePickerClick implements android.view.View.OnClickListener {

    final ActivityTicketFlightChoice flightChoice;
    private final android.content.Context context;
    private final EditText dateEdit;

    FlightChoiceDatePickerClick(ActivityTicketFlightChoice choice, android.content.Context context, EditText dateEdit) {
        this.flightChoice = choice;
        this.context = context;
        this.dateEdit = dateEdit;
    }

    @Override
    public void onClick(android.view.View view) {
        // A new listener bound to dateEdit is created on each click.
        com.belmerix.util.ActivityHelper.showDatePicker(context, new FlightChoiceDateSetListener(this, dateEdit));
    }
}
