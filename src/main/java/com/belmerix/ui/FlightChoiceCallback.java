/*
 * Receives the flight search result for ActivityTicketFlightChoice1 and hands it to showFlights.
 */
package com.belmerix.ui;

class FlightChoiceCallback implements com.belmerix.net2.AccountListListener {

    final ActivityTicketFlightChoice1 flightChoice;

    FlightChoiceCallback(ActivityTicketFlightChoice1 choice) {
        this.flightChoice = choice;
    }

    @Override
    public void onAccountList(com.belmerix.net2.AccountListResponse response) {
        // The progress dialog is dismissed before the null check, so it closes even when the
        // request returns nothing; a null response leaves the list unchanged.
        com.belmerix.util.DialogUtil.dismissProgress();
        if (response != null) {
            flightChoice.showFlights(response);
        }
    }
}
