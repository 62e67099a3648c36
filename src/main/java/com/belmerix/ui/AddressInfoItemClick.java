/*
 * Opens the modify-or-delete screen for a tapped address row, passing that row's entry as the
 * "mapcontact" extra and waiting for a result under request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AddressInfoItemClick implements AdapterView.OnItemClickListener {
	final ActivityTicketAddressInfo activity;

	AddressInfoItemClick(final ActivityTicketAddressInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ActivityTicketAddressModifyDel.class);
		// The row position indexes the activity's addresses list directly, so that list must stay
		// in the same order as the rows shown.
		intent.putExtra("mapcontact", (Serializable) activity.addresses.get(position));
		activity.startActivityForResult(intent, 10);
	}
}
