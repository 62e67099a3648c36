/*
 * Handles a tap on a flight in ActivityTicketFlightChoice and opens ActivityTicketAirRoomInfo for
 * the tapped entry. Which extras go with it depends on which of the constructor strings are null.
 * Three mutually exclusive conditions select a single-trip, a "check" trip with one, or a two-leg
 * trip. Each path ends with startActivityForResult using request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.widget.EditText;

class FlightChoiceItemClick implements android.widget.AdapterView.OnItemClickListener {

    final ActivityTicketFlightChoice flightChoice;
    /**
     * depart, ret and transfer are only tested together. When all three are non-null, the two-leg
     * branch runs and depart is also forwarded as date2.
     */
    private final String depart;
    private final String ret;
    private final String transfer;
    /**
     * one is tested only when at least one of depart, ret or transfer is null. It chooses between
     * the first and second branches.
     */
    private final String one;
    private final EditText dateEdit;
    private final com.belmerix.net2.AccountListResponse flights;

    FlightChoiceItemClick(ActivityTicketFlightChoice choice, String depart, String ret, String transfer, String one,
            EditText dateEdit, com.belmerix.net2.AccountListResponse flights) {
        this.flightChoice = choice;
        this.depart = depart;
        this.ret = ret;
        this.transfer = transfer;
        this.one = one;
        this.dateEdit = dateEdit;
        this.flights = flights;
    }

    @Override
    public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        Intent itent = new Intent();

        // The three conditions cover every combination exactly once. This branch runs when one is
        // null and any of depart, ret or transfer is null. The second runs when one is non-null
        // under the same missing-value test. The third runs when all three are present. So one
        // activity is started per tap.
        if (((depart == null) || (ret == null) || (transfer == null)) && (one == null)) {
            // The date comes from the visible date field rather than the intent, so a date edited
            // on this screen is what gets forwarded.
            itent.putExtra("date", dateEdit.getText().toString());
            itent.putExtra("ftype", flightChoice.getIntent().getStringExtra("ftype"));
            itent.putExtra("yprice", flights.listHeader);
            // position must index cardArray in the order the list shows. The tapped flight's map
            // and list go under map and arr.
            itent.putExtra("map", flights.cardArray[position].map);
            System.out.println((String) flights.cardArray[position].map.get("scAirdrome"));
            itent.putExtra("arr", flights.cardArray[position].list);
            itent.setClass(flightChoice, com.belmerix.ui.ActivityTicketAirRoomInfo.class);
            flightChoice.startActivityForResult(itent, 10);
        }

        if ((one != null) && ((depart == null) || (ret == null) || (transfer == null))) {
            // check is set to "check" in the second and third branches only. The first branch
            // omits it, so the next screen sees no check extra for that path.
            itent.putExtra("check", "check");
            itent.putExtra("yprice", flights.listHeader);
            itent.putExtra("ftype", flightChoice.getIntent().getStringExtra("ftype"));
            itent.putExtra("ChineseCityGo", flightChoice.getIntent().getStringExtra("ChineseCityGo"));
            itent.putExtra("ChineseCityarri", flightChoice.getIntent().getStringExtra("ChineseCityarri"));
            itent.putExtra("EnCityGo", flightChoice.getIntent().getStringExtra("EnCityGo"));
            itent.putExtra("EnCityarri", flightChoice.getIntent().getStringExtra("EnCityarri"));
            itent.putExtra("date", dateEdit.getText().toString());
            // date1 is copied from the incoming intent, while date is taken from the date field on
            // this screen.
            itent.putExtra("date1", flightChoice.getIntent().getStringExtra("date1"));
            itent.putExtra("map", flights.cardArray[position].map);
            itent.putExtra("arr", flights.cardArray[position].list);
            itent.setClass(flightChoice, com.belmerix.ui.ActivityTicketAirRoomInfo.class);
            flightChoice.startActivityForResult(itent, 10);
        }

        if ((depart != null) && (ret != null) && (transfer != null)) {
            itent.putExtra("check", "check");
            itent.putExtra("yprice", flights.listHeader);
            itent.putExtra("ftype", flightChoice.getIntent().getStringExtra("ftype"));
            itent.putExtra("ChineseCityGo", flightChoice.getIntent().getStringExtra("ChineseCityGo"));
            itent.putExtra("ChineseCityarri", flightChoice.getIntent().getStringExtra("ChineseCityarri"));
            itent.putExtra("EnCityGo", flightChoice.getIntent().getStringExtra("EnCityGo"));
            itent.putExtra("EnCityarri", flightChoice.getIntent().getStringExtra("EnCityarri"));
            // The suffixed city extras are forwarded only in this branch.
            itent.putExtra("ChineseCityGo1", flightChoice.getIntent().getStringExtra("ChineseCityGo1"));
            itent.putExtra("ChineseCityarri1", flightChoice.getIntent().getStringExtra("ChineseCityarri1"));
            itent.putExtra("EnCityGo1", flightChoice.getIntent().getStringExtra("EnCityGo1"));
            itent.putExtra("EnCityarri1", flightChoice.getIntent().getStringExtra("EnCityarri1"));
            // In this branch date comes from the incoming intent, not the date field, and the
            // depart value is forwarded separately as date2.
            itent.putExtra("date", flightChoice.getIntent().getStringExtra("date"));
            itent.putExtra("date2", depart);
            itent.putExtra("map", flights.cardArray[position].map);
            itent.putExtra("arr", flights.cardArray[position].list);

            itent.setClass(flightChoice, com.belmerix.ui.ActivityTicketAirRoomInfo.class);
            flightChoice.startActivityForResult(itent, 10);
        }
    }
}
