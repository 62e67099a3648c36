/*
 * Returns the city chosen from the filtered search results to the screen that opened the city
 * chooser. The caller's "city" extra names the field being filled. The reply puts the city's
 * Chinese name under that same key, adds a "checkNo" that identifies the field, sets result code
 * 12 and finishes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class FilteredCityItemClickListener
		implements AdapterView.OnItemClickListener {
	final CityFilterTextWatcher filter;
	private final ArrayList filteredCities;
	private final ArrayList secondaryCities;

	FilteredCityItemClickListener(CityFilterTextWatcher filter,
			ArrayList filteredCities,
			ArrayList secondaryCities) {
		this.filter = filter;
		this.filteredCities = filteredCities;
		this.secondaryCities = secondaryCities;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each block reads the "city" extra again and compares it with one of eight fixed keys. At
		// most one block can match. If none matches, no result is set and the screen stays open.
		// The checkNo values run from 1 to 8: orgcity, targetcity, orgcity1, targetcity1,
		// orgcity2, targetcity2, orgcity3, targetcity3.
		if (filter.activity.getIntent().getExtras().getString("city")
				.equals("orgcity")) {
			Intent i = new Intent();
			// The name comes from the filtered list at the tapped position, which is the list the
			// adapter shows.
			i.putExtra("orgcity",
					((String) ((HashMap) this.filteredCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "1");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}

		if (this.filter.activity
				.getIntent()
				.getExtras()
				.getString("city")
				.equals("targetcity")) {
			Intent i = new Intent();
			i.putExtra("targetcity",
					((String) ((HashMap) this.filteredCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "2");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}

		if (this.filter.activity.getIntent().getExtras().getString("city")
				.equals("orgcity1")) {
			Intent i = new Intent();
			i.putExtra("orgcity1",
					((String) ((HashMap) this.filteredCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "3");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}

		if (this.filter.activity.getIntent().getExtras().getString("city")
				.equals("targetcity1")) {
			Intent i = new Intent();
			i.putExtra("targetcity1",
					((String) ((HashMap) this.filteredCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "4");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}

		if (this.filter.activity.getIntent().getExtras().getString("city")
				.equals("orgcity2")) {
			Intent i = new Intent();
			i.putExtra("orgcity2",
					((String) ((HashMap) this.filteredCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "5");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}

		if (this.filter.activity.getIntent().getExtras().getString("city")
				.equals("targetcity2")) {
			Intent i = new Intent();
			i.putExtra("targetcity2",
					((String) ((HashMap) this.filteredCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "6");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}

		// For orgcity3 and targetcity3 the name is read from secondaryCities at the tapped
		// position, not from filteredCities. Both lists are indexed by the same row position.
		if (this.filter.activity.getIntent().getExtras().getString("city")
				.equals("orgcity3")) {
			Intent i = new Intent();
			i.putExtra("orgcity3",
					((String) ((HashMap) this.secondaryCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "7");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}

		if (this.filter.activity
				.getIntent()
				.getExtras()
				.getString("city")
				.equals("targetcity3")) {
			// Same reply shape as the other branches, with checkNo "8", and the name likewise
			// taken from secondaryCities.
			Intent i = new Intent();
			i.putExtra("targetcity3",
					((String) ((HashMap) this.secondaryCities
							.get(position))
							.get("tv_city_chinese"))
							.toString());

			i.putExtra("checkNo", "8");
			this.filter.activity.setResult(12, i);
			this.filter.activity.finish();
		}
	}
}
