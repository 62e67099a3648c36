/*
 * Records the time-range spinner's position in selectedTimeIndex, which the detail button later
 * uses to pick from queryTimeOptions. Clearing the selection keeps the last index.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class PersonQuerySpinnerListener  implements AdapterView.OnItemSelectedListener {
	
	final ActivityAssociatedPersonQuery activity;

	PersonQuerySpinnerListener(ActivityAssociatedPersonQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.selectedTimeIndex = position;
	}

}
