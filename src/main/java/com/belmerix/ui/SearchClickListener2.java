/*
 * Opens ActivityPaySearchList with the period at the spinner's selected position in times. The
 * spinner's items must therefore follow the same order as the array. The list screen is started
 * for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

class SearchClickListener2 implements View.OnClickListener {
	final ActivityPaySearch search;
	private final String[] times;
	private final Spinner spinner;

	SearchClickListener2(ActivityPaySearch activityPaySearch, String[] times, Spinner spinner) {
		this.search = activityPaySearch;
		this.times = times;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("time", times[spinner.getSelectedItemPosition()]);
		intent.setClass(search, ActivityPaySearchList.class);
		search.startActivityForResult(intent, 10);
	}
}
