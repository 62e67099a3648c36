/*
 * Keeps the search screen's city in step with the city spinner.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** 选择事件监听器 */
class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityBranchSearch owner;
	/**
	 * Must be in the spinner adapter's order, because the selected position indexes this list
	 * directly.
	 */
	private final ArrayList cityNames;

	CitySelectedListener(ActivityBranchSearch owner, ArrayList cityLists) {
		this.owner = owner;
		cityNames = cityLists;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// This value is what the search button later sends as cityName.
		owner.city = (String) cityNames.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
