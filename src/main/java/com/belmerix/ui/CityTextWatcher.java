/*
 * Reloads the flight list whenever the watched date field changes. It takes the departure and
 * arrival codes from the intent given at construction and the date from the current field text.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.widget.EditText;

class CityTextWatcher implements android.text.TextWatcher {

    final ActivityTicketFlightChoice1 flightChoice;
    private final Intent intent;
    private final EditText dateEdit;

    CityTextWatcher(ActivityTicketFlightChoice1 choice, Intent intent, EditText dateEdit) {
        this.flightChoice = choice;
        this.intent = intent;
        this.dateEdit = dateEdit;
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        // This runs after every change to the field, including programmatic setText calls such as
        // the ones the date-set listeners make, so each edit triggers a new loadFlights request.
        flightChoice.loadFlights(intent.getStringExtra("EnCityGo"), intent.getStringExtra("EnCityarri"),
                dateEdit.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
