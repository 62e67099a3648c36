/*
 * Keeps the collection screen's serviceType code in step with the spinner. The selected position
 * indexes serviceTypeNames, and findServiceTypeCode maps that name to a code.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class CollectSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final ActivityAssociatedPersonCollect activity;

	CollectSpinnerListener(ActivityAssociatedPersonCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int selectedPosition,
			long id) {
		activity.serviceType = activity.findServiceTypeCode(activity.serviceTypeNames[selectedPosition]);
	}

	/**
	 * Clearing the selection leaves the previous code in place.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {

	}

}
