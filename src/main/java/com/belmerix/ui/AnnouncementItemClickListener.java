/*
 * Opens the announcement detail screen for a tapped row, passing that row's "data" string as the
 * only extra.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
	
	final ActivityAnnouncement activity;
	private final HashMap[] items;
	
	AnnouncementItemClickListener(ActivityAnnouncement activity, HashMap[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent i = new Intent(activity, ActivityAnnouncementDetail.class);
		// The position indexes straight into the array given at construction, so that array must
		// be in the same order as the adapter rows.
		i.putExtra("data", (String)items[position].get("data"));
		activity.startActivityForResult(i,10);
	}

}
