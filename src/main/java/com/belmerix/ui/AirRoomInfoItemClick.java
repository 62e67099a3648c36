/*
 * Routes a tapped class row to the next booking screen by checking the incoming "date1" and
 * "date2" extras. With neither set, it opens ActivityTicketAddTakeInfo using the date shown in
 * dateView. With only "date1" set, it opens ActivityTicketFlightChoice1 with the departure and
 * arrival cities swapped. With "date2" set, it opens ActivityTicketFlightChoice1 with the
 * "1"-suffixed city extras and "date2" as the new "date1". Each branch fills the same intent
 * object and starts it under request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belmerix.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

class AirRoomInfoItemClick implements AdapterView.OnItemClickListener {
	private final TextView dateView;
	private final TextView airportView;
	private final ArrayList classList;
	private final TextView flightNoView;
	private final TextView timeView;
	final ActivityTicketAirRoomInfo activity;

	AirRoomInfoItemClick(final ActivityTicketAirRoomInfo activity, final ArrayList classList,
			final TextView airportView, final TextView flightNoView, final TextView dateView,
			final TextView timeView) {
		this.activity = activity;
		this.classList = classList;
		this.airportView = airportView;
		this.flightNoView = flightNoView;
		this.dateView = dateView;
		this.timeView = timeView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// "date1" is read once and reused. "date2" is read from the intent again in each test.
		String date1 = activity.getIntent().getStringExtra("date1");
		// Both dates empty selects this branch. Here "date" comes from the on-screen dateView
		// rather than from an extra.
		if (StringUtils.isEmpty(date1) && StringUtils.isEmpty(activity.getIntent().getStringExtra("date2"))) {
			intent.putExtra("classs", (Serializable) classList.get(position));
			intent.putExtra("ChineseCityGo", activity.getIntent().getStringExtra("ChineseCityGo"));
			intent.putExtra("ChineseCityarri", activity.getIntent().getStringExtra("ChineseCityarri"));
			intent.putExtra("EnCityGo", activity.getIntent().getStringExtra("EnCityGo"));
			intent.putExtra("EnCityarri", activity.getIntent().getStringExtra("EnCityarri"));
			intent.putExtra("scAirdrome", airportView.getText().toString());
			intent.putExtra("fltno", flightNoView.getText().toString());
			intent.putExtra("date", dateView.getText().toString());
			intent.putExtra("dep-arrtime", timeView.getText().toString());
			intent.putExtra("yprice", activity.getIntent().getStringExtra("yprice"));
			intent.putExtra("ftype", activity.getIntent().getStringExtra("ftype"));
			intent.putExtra("map", activity.getIntent().getSerializableExtra("map"));
			intent.putExtra("arr", activity.getIntent().getSerializableExtra("arr"));
			intent.putExtra("hMap", activity.getIntent().getSerializableExtra("hMap"));
			intent.setClass(activity, ActivityTicketAddTakeInfo.class);
			activity.startActivityForResult(intent, 10);
		}
		// For the leg back, departure and arrival keys are crossed. For example, if this screen
		// got ChineseCityGo=A and ChineseCityarri=B, the next screen receives ChineseCityGo=B and
		// ChineseCityarri=A, and likewise for the English names.
		if (StringUtils.isNotEmpty(date1) && StringUtils.isEmpty(activity.getIntent().getStringExtra("date2"))) {
			intent.putExtra("classs", (Serializable) classList.get(position));
			intent.putExtra("ChineseCityGo", activity.getIntent().getStringExtra("ChineseCityarri"));
			intent.putExtra("ChineseCityarri", activity.getIntent().getStringExtra("ChineseCityGo"));
			intent.putExtra("EnCityGo", activity.getIntent().getStringExtra("EnCityarri"));
			intent.putExtra("EnCityarri", activity.getIntent().getStringExtra("EnCityGo"));
			intent.putExtra("date1", activity.getIntent().getStringExtra("date1"));
			intent.putExtra("date", activity.getIntent().getStringExtra("date"));
			intent.putExtra("check", activity.getIntent().getStringExtra("check"));
			intent.putExtra("ftype", activity.getIntent().getStringExtra("ftype"));
			intent.putExtra("yprice", activity.getIntent().getStringExtra("yprice"));
			intent.putExtra("map", activity.getIntent().getSerializableExtra("map"));
			intent.putExtra("arr", activity.getIntent().getSerializableExtra("arr"));
			intent.putExtra("hMap", activity.getIntent().getSerializableExtra("hMap"));
			intent.setClass(activity, ActivityTicketFlightChoice1.class);
			activity.startActivityForResult(intent, 10);
		}
		// Any non-empty "date2" selects this branch, whatever "date1" holds.
		if (StringUtils.isNotEmpty(activity.getIntent().getStringExtra("date2"))) {
			intent.putExtra("classs", (Serializable) classList.get(position));
			intent.putExtra("ftype", activity.getIntent().getStringExtra("ftype"));
			// The "1"-suffixed city extras are moved onto the plain keys. For example,
			// ChineseCityGo1=C becomes ChineseCityGo=C, so the next screen reads this leg's cities
			// under the usual names.
			intent.putExtra("ChineseCityGo", activity.getIntent().getStringExtra("ChineseCityGo1"));
			intent.putExtra("ChineseCityarri", activity.getIntent().getStringExtra("ChineseCityarri1"));
			intent.putExtra("EnCityGo", activity.getIntent().getStringExtra("EnCityGo1"));
			intent.putExtra("EnCityarri", activity.getIntent().getStringExtra("EnCityarri1"));
			intent.putExtra("date", activity.getIntent().getStringExtra("date"));
			// "date2" is shifted into "date1" so the next screen treats this leg as its own second
			// date, while "date" stays the first.
			intent.putExtra("date1", activity.getIntent().getStringExtra("date2"));
			intent.putExtra("check", activity.getIntent().getStringExtra("check"));
			intent.putExtra("yprice", activity.getIntent().getStringExtra("yprice"));
			intent.putExtra("map", activity.getIntent().getSerializableExtra("map"));
			intent.putExtra("arr", activity.getIntent().getSerializableExtra("arr"));
			intent.putExtra("hMap", activity.getIntent().getSerializableExtra("hMap"));
			intent.setClass(activity, ActivityTicketFlightChoice1.class);
			activity.startActivityForResult(intent, 10);
		}
	}
}
