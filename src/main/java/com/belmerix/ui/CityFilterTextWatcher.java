/*
 * Filters the city list as the user types in the city search box. Each keystroke builds a new list
 * of matching city maps and binds it to the list view with a click listener that returns the
 * chosen city. Empty input binds the hot-city list instead. The matching reads three index-aligned
 * lists: allCities holds the maps, and cityPinyin and cityInitials hold strings at the same
 * positions.
 */
package com.belmerix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.util.CityDataManager;

import java.util.ArrayList;
import java.util.HashMap;

class CityFilterTextWatcher implements TextWatcher {
	final ActivityTicketPlaneCityChoose activity;
	private final ListView cityListView;
	private final LinearLayout hotCityLayout;
	private final LinearLayout tabLayout;
	private final ArrayList allCities;
	private final ArrayList cityPinyin;
	private final ArrayList cityInitials;
	private final ArrayList hotCities;
	private final ArrayList secondaryCities;

	CityFilterTextWatcher(ActivityTicketPlaneCityChoose activity,
			ListView cityListView, LinearLayout hotCityLayout,
			LinearLayout tabLayout, ArrayList allCities, ArrayList cityPinyin,
			ArrayList cityInitials, ArrayList hotCities,
			ArrayList secondaryCities) {
		this.activity = activity;
		this.cityListView = cityListView;
		this.hotCityLayout = hotCityLayout;
		this.tabLayout = tabLayout;
		this.allCities = allCities;
		this.cityPinyin = cityPinyin;
		this.cityInitials = cityInitials;
		this.hotCities = hotCities;
		this.secondaryCities = secondaryCities;
	}

	@Override
	public void afterTextChanged(Editable inputText) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence inputText, int start, int before,
			int count) {
		// The first keystroke swaps the hot-city and tab panels for the result list.
		if (this.cityListView.getVisibility() == View.GONE) {
			this.cityListView.setVisibility(View.VISIBLE);
			this.hotCityLayout.setVisibility(View.GONE);
			this.tabLayout.setVisibility(View.GONE);
		}

		ArrayList filterCities = new ArrayList();
		// The loop bound comes from the CityDataManager singleton, but the loop indexes
		// this.allCities, cityPinyin and cityInitials. All three must therefore hold at least that
		// many entries.
		int fullDataSize = CityDataManager.getInstance(this.activity).allCities
				.size();
		if (0 != inputText.length()) {
			for (int i = 0; i < fullDataSize; ++i) {
				inputText.toString();
				// This branch is taken when the input is no longer than the city's Chinese name.
				// It compares the input, case as typed, with equal-length prefixes of both the
				// pinyin and the initials. For example, "bj" against 北京 (length 2) with initials
				// "bj" matches through the initials. substring throws if either string is shorter
				// than the input.
				if (inputText
						.toString()
						.length() <= ((String) ((HashMap) this.allCities.get(i))
								.get("tv_city_chinese")).toString().length()) {
					String cityPinyinValue = ((String) this.cityPinyin.get(i))
							.toString().substring(0, inputText.toString()
							.length());

					String pinyinInitial = ((String) this.cityInitials.get(i))
							.toString().substring(0, inputText.toString()
							.length());

					if ((inputText.toString().equals(cityPinyinValue))
							|| (inputText.toString().equals(pinyinInitial))) {
						filterCities.add((HashMap) this.allCities.get(i));
					}
				} else if (((String) this.cityInitials.get(i)).toString()
						.length() >= inputText.toString().length()) {
					String pinyinInitial = ((String) this.cityInitials.get(i))
							.toString().substring(0, inputText.toString()
							.length());

					if (inputText.toString().equals(pinyinInitial.toLowerCase()))
						filterCities.add((HashMap) this.allCities.get(i));
				}
			}
			// The row layout shows each map's "tv_city_chinese" value in R.id.tv_1.
			SimpleAdapter adapter = new SimpleAdapter(this.activity,
					filterCities,
					R.layout.ticket_airline_list_item01, new String[]{
							"tv_city_chinese"}, new int[]{
							R.id.tv_1});
			this.cityListView.setAdapter(adapter);
			// The click listener gets the same filterCities list as the adapter, so a tapped row
			// position indexes the city that row shows.
			this.cityListView
					.setOnItemClickListener(new FilteredCityItemClickListener(
							this, filterCities, this.secondaryCities));
		} else {
			// Empty input lists hot cities by their "tv_hot_chinese" name, and a tap picks from
			// them.
			SimpleAdapter adapter = new SimpleAdapter(
					this.activity,
					this.hotCities,
					R.layout.ticket_airline_list_item01, new String[]{
							"tv_hot_chinese"}, new int[]{
							R.id.tv_1});
			this.cityListView.setAdapter(adapter);
			this.cityListView.setOnItemClickListener(new HotCityItemClickListener(
					this.activity, this.hotCities));
		}
	}
}
