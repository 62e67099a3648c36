/*
 * Opens the passenger edit screen for a tapped row. It sends that row's map from the activity's
 * arrayList as "mapPassenger" and waits for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ModifyPassengerItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityTicketPassengerInfo activity;

	ModifyPassengerItemClickListener(ActivityTicketPassengerInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity,
				ActivityTicketPassengerModifyDel.class);
		// The position indexes arrayList directly, so the list must match the rows shown. The map
		// is cast to Serializable for the extra.
		intent.putExtra("mapPassenger", (Serializable) this.activity.arrayList
				.get(position));
		this.activity.startActivityForResult(intent, 10);
	}
}
