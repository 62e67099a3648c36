/*
 * Opens the add-address screen when its button is tapped, launching it for a result under request
 * code 10 so the address list activity gets the reply.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class AddressInfoAddClick implements View.OnClickListener {
	final ActivityTicketAddressInfo activity;

	AddressInfoAddClick(final ActivityTicketAddressInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityTicketAddAddress.class);
		activity.startActivityForResult(intent, 10);
	}
}
