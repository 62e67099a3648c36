/*
 * Toggles the "A" sort in ActivityTicketFlightChoice1 and reloads the flights for the current
 * route and currentDate.
 */
package com.belmerix.ui;

import android.content.Intent;

class ToggleAClick implements android.view.View.OnClickListener {

    final ActivityTicketFlightChoice1 flightChoice;
    private final Intent intent;

    ToggleAClick(ActivityTicketFlightChoice1 choice, Intent intent) {
        this.flightChoice = choice;
        this.intent = intent;
    }

    @Override
    public void onClick(android.view.View view) {
        flightChoice.sOrder = "A";
        // sortOrder alternates between 0 and 1, and any value other than 0 resets to 0. Starting
        // at 0, the first click sets 1 and the next sets 0. Each click reloads with the new value.
        if (flightChoice.sortOrder == 0) {
            flightChoice.sortOrder = 1;
            flightChoice.loadFlights(intent.getStringExtra("EnCityGo"), intent.getStringExtra("EnCityarri"),
                    flightChoice.currentDate);
        } else {
            flightChoice.sortOrder = 0;
            flightChoice.loadFlights(intent.getStringExtra("EnCityGo"), intent.getStringExtra("EnCityarri"),
                    flightChoice.currentDate);
        }
    }
}
