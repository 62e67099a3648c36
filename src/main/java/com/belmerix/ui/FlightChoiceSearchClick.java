/*
 * Handles a click by asking ActivityTicketFlightChoice1 to bind its date picker, passing the
 * activity itself as the context along with the date field.
 */
package com.belmerix.ui;

import android.widget.EditText;

class FlightChoiceSearchClick implements android.view.View.OnClickListener {

    final ActivityTicketFlightChoice1 flightChoice;
    private final EditText dateEdit;

    FlightChoiceSearchClick(ActivityTicketFlightChoice1 choice, EditText dateEdit) {
        this.flightChoice = choice;
        this.dateEdit = dateEdit;
    }

    @Override
    public void onClick(android.view.View view) {
        flightChoice.bindDatePicker(flightChoice, dateEdit);
    }
}
