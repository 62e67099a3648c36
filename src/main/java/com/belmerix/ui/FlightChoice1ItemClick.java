/*
 * Handles a tap on a flight in the list by opening ActivityTicketAirRoomInfo1. The search context
 * from this activity's own intent is copied forward, and the tapped flight is added alongside it.
 */
package com.belmerix.ui;

import android.content.Intent;

class FlightChoice1ItemClick implements android.widget.AdapterView.OnItemClickListener {

    final ActivityTicketFlightChoice1 flightChoice;
    private final com.belmerix.net2.AccountListResponse flights;

    FlightChoice1ItemClick(ActivityTicketFlightChoice1 choice, com.belmerix.net2.AccountListResponse flights) {
        this.flightChoice = choice;
        this.flights = flights;
    }

    @Override
    public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        Intent itent = new Intent();
        // The extras from date through yprice are copied unchanged from the incoming intent. This
        // carries forward what the earlier screens passed in, including the previously chosen
        // flight's "map" and "arr".
        itent.putExtra("date", flightChoice.getIntent().getStringExtra("date"));
        itent.putExtra("date1", flightChoice.getIntent().getStringExtra("date1"));
        itent.putExtra("ftype", flightChoice.getIntent().getStringExtra("ftype"));
        itent.putExtra("classs", flightChoice.getIntent().getSerializableExtra("classs"));
        itent.putExtra("ChineseCityGo", flightChoice.getIntent().getStringExtra("ChineseCityGo"));
        itent.putExtra("ChineseCityarri", flightChoice.getIntent().getStringExtra("ChineseCityarri"));
        itent.putExtra("EnCityGo", flightChoice.getIntent().getStringExtra("EnCityGo"));
        itent.putExtra("EnCityarri", flightChoice.getIntent().getStringExtra("EnCityarri"));
        itent.putExtra("check", flightChoice.getIntent().getStringExtra("check"));
        itent.putExtra("map", flightChoice.getIntent().getSerializableExtra("map"));
        itent.putExtra("arr", flightChoice.getIntent().getSerializableExtra("arr"));
        itent.putExtra("yprice", flightChoice.getIntent().getStringExtra("yprice"));
        // The newly chosen flight goes under suffixed keys (yprice1, map1, arr1), so it does not
        // overwrite the first flight's map and arr. position must index cardArray in the same
        // order the list adapter shows.
        itent.putExtra("yprice1", flights.listHeader);
        itent.putExtra("map1", flights.cardArray[position].map);
        itent.putExtra("arr1", flights.cardArray[position].list);
        itent.setClass(flightChoice, com.belmerix.ui.ActivityTicketAirRoomInfo1.class);
        // Request code 10 is used, the same code the other screens in this flow use when they
        // start the next screen.
        flightChoice.startActivityForResult(itent, 10);
    }
}
