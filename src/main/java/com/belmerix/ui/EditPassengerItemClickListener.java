/*
 * Opens the passenger edit screen for a tapped row. It passes that row's map from the activity's
 * arrayList and waits for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class EditPassengerItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityTicketPassengerInfo activity;

	EditPassengerItemClickListener(ActivityTicketPassengerInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity,
				ActivityTicketPassengerModifyDel.class);
		// The row position indexes arrayList directly. The element is cast to Serializable so it
		// can travel as the "mapPassenger" extra.
		intent.putExtra("mapPassenger", (Serializable) this.activity.arrayList
				.get(position));
		this.activity.startActivityForResult(intent, 10);
	}
}
