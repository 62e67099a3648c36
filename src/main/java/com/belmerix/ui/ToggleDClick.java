/*
 * Toggles the "D" sort in ActivityTicketFlightChoice1 and reloads the flights for the current
 * route and currentDate.
 */
package com.belmerix.ui;

import android.content.Intent;

class ToggleDClick implements android.view.View.OnClickListener {

    final ActivityTicketFlightChoice1 flightChoice;
    private final Intent intent;

    ToggleDClick(ActivityTicketFlightChoice1 choice, Intent intent) {
        this.flightChoice = choice;
        this.intent = intent;
    }

    @Override
    public void onClick(android.view.View view) {
        flightChoice.sOrder = "D";
        // sort is a separate flag from ToggleAClick's sortOrder, so each toggle remembers its own
        // direction. It alternates 0 to 1 and any other value back to 0.
        if (flightChoice.sort == 0) {
            flightChoice.sort = 1;
            flightChoice.loadFlights(intent.getStringExtra("EnCityGo"), intent.getStringExtra("EnCityarri"),
                    flightChoice.currentDate);
        } else {
            flightChoice.sort = 0;
            flightChoice.loadFlights(intent.getStringExtra("EnCityGo"), intent.getStringExtra("EnCityarri"),
                    flightChoice.currentDate);
        }
    }
}
