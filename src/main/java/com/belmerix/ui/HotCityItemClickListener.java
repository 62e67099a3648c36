/*
 * Returns a city tapped in the hot-city list to the screen that opened the city chooser. The
 * "city" extra from the opening intent picks which of eight keys receives the name. A matching
 * "checkNo" from 1 to 8 identifies the field. Result code 12 is set and the screen finishes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityTicketPlaneCityChoose activity;

	private final ArrayList hotCities;

	HotCityItemClickListener(ActivityTicketPlaneCityChoose activity,
			ArrayList hotCities) {
		this.activity = activity;
		this.hotCities = hotCities;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getExtras() and the "city" string must both be present, or these compares throw. The
		// keys are distinct, so at most one block fires. An unknown key leaves the screen open
		// with no result.
		if (this.activity.getIntent().getExtras().getString("city")
				.equals("orgcity")) {

			Intent i = new Intent();
			// Hot-city maps keep the display name under "tv_hot_chinese", which is the key the
			// empty-input adapter binds. Every branch here reads hotCities at the tapped position.
			i.putExtra("orgcity",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			// checkNo follows the key order: "1" for orgcity through "8" for targetcity3.
			i.putExtra("checkNo", "1");
			this.activity.setResult(12, i);
			this.activity.finish();
		}

		if (this.activity.getIntent().getExtras().getString("city")
				.equals("targetcity")) {

			Intent i = new Intent();
			i.putExtra("targetcity",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			i.putExtra("checkNo", "2");
			this.activity.setResult(12, i);
			this.activity.finish();
		}
		if (this.activity.getIntent().getExtras().getString("city")
				.equals("orgcity1")) {
			Intent i = new Intent();
			i.putExtra("orgcity1",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			i.putExtra("checkNo", "3");
			this.activity.setResult(12, i);
			this.activity.finish();
		}

		if (this.activity.getIntent().getExtras().getString("city")
				.equals("targetcity1")) {
			Intent i = new Intent();
			i.putExtra("targetcity1",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			i.putExtra("checkNo", "4");
			this.activity.setResult(12, i);
			this.activity.finish();
		}

		if (this.activity.getIntent().getExtras().getString("city")
				.equals("orgcity2")) {
			Intent i = new Intent();
			i.putExtra("orgcity2",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			i.putExtra("checkNo", "5");
			this.activity.setResult(12, i);
			this.activity.finish();
		}

		if (this.activity.getIntent().getExtras().getString("city")
				.equals("targetcity2")) {
			Intent i = new Intent();
			i.putExtra("targetcity2",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			i.putExtra("checkNo", "6");
			this.activity.setResult(12, i);
			this.activity.finish();
		}

		if (this.activity.getIntent().getExtras().getString("city")
				.equals("orgcity3")) {

			// Unlike the filtered-results listener, the orgcity3 and targetcity3 branches still
			// read from hotCities.
			Intent i = new Intent();
			i.putExtra("orgcity3",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			i.putExtra("checkNo", "7");
			this.activity.setResult(12, i);
			this.activity.finish();
		}

		if (this.activity.getIntent().getExtras().getString("city")
				.equals("targetcity3")) {
			Intent i = new Intent();
			i.putExtra("targetcity3",
					((String) ((HashMap) this.hotCities
							.get(position)).get("tv_hot_chinese"))
							.toString());

			i.putExtra("checkNo", "8");
			this.activity.setResult(12, i);
			this.activity.finish();
		}
	}
}
