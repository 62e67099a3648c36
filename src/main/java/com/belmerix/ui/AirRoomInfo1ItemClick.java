/*
 * When a class row is tapped, builds an intent for ActivityTicketAddTakeGoback and starts it under
 * request code 10. The tapped row goes in as "classs1", next to the earlier "classs" choice copied
 * from the incoming intent. Most other extras pass through unchanged from the intent that started
 * this activity. Airport, flight number and time are read from the three text views at the moment
 * of the tap.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

class AirRoomInfo1ItemClick implements AdapterView.OnItemClickListener {

	private final ArrayList classList;
	private final TextView airportView;
	private final TextView flightNoView;
	private final TextView timeView;
	final ActivityTicketAirRoomInfo1 activity;

	AirRoomInfo1ItemClick(final ActivityTicketAirRoomInfo1 activity, final ArrayList classList,
			final TextView airportView, final TextView flightNoView,
			final TextView timeView) {
		this.activity = activity;
		this.classList = classList;
		this.airportView = airportView;
		this.flightNoView = flightNoView;
		this.timeView = timeView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Pass-through extras that were absent on the incoming intent come back as null from
		// getStringExtra and getSerializableExtra, and null is stored under the same key.
		intent.putExtra("classs", activity.getIntent().getSerializableExtra("classs"));
		// The position indexes classList directly, so that list must match the order of the rows
		// the adapter shows.
		intent.putExtra("classs1", (Serializable) classList.get(position));
		intent.putExtra("ftype", activity.getIntent().getStringExtra("ftype"));
		// These three values come from whatever the views display when the tap happens, not from
		// the tapped row's data.
		intent.putExtra("scAirdrome", airportView.getText().toString());
		intent.putExtra("fltno", flightNoView.getText().toString());
		// Both "date" and "date1" are forwarded, so the next screen has the dates for both legs.
		intent.putExtra("date", activity.getIntent().getStringExtra("date"));
		intent.putExtra("date1", activity.getIntent().getStringExtra("date1"));
		intent.putExtra("dep-arrtime", timeView.getText().toString());
		intent.putExtra("check", activity.getIntent().getStringExtra("check"));
		intent.putExtra("map", activity.getIntent().getSerializableExtra("map"));
		intent.putExtra("arr", activity.getIntent().getSerializableExtra("arr"));
		intent.putExtra("yprice", activity.getIntent().getStringExtra("yprice"));
		intent.putExtra("yprice1", activity.getIntent().getStringExtra("yprice1"));
		intent.putExtra("map1", activity.getIntent().getSerializableExtra("map1"));
		intent.putExtra("arr1", activity.getIntent().getSerializableExtra("arr1"));
		intent.putExtra("hMap", activity.getIntent().getSerializableExtra("hMap"));
		intent.putExtra("hMap1", activity.getIntent().getSerializableExtra("hMap1"));
		intent.setClass(activity, ActivityTicketAddTakeGoback.class);
		activity.startActivityForResult(intent, 10);
	}
}
