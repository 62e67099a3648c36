/*
 * Shows the extra layout only while the selected kind is the landline/broadband entry "固话/网通",
 * matched by exact string against items at the chosen position. Any other kind hides the layout
 * with GONE, so it takes no space. When nothing is selected, visibility stays as it was.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.List;

class KindSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityPayInTime activity;
	private final List items;
	private final LinearLayout layout;

	KindSpinnerItemSelectedListener(ActivityPayInTime activityPayInTime, List items, LinearLayout layout) {
		this.activity = activityPayInTime;
		this.items = items;
		this.layout = layout;
	}

	@Override
	public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
		if ("固话/网通".equals(items.get(position))) {
			layout.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView adapterView) {

	}
}
