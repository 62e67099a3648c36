/*
 * Returns the address chosen in the list adapter to the calling screen with result code 12 and
 * closes this screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class AddressInfoSelectClick implements View.OnClickListener {
	final ActivityTicketAddressInfo activity;

	AddressInfoSelectClick(final ActivityTicketAddressInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A selectedPosition of -1 means no row is chosen, so the tap does nothing and the screen
		// stays open.
		if (activity.addressAdapter.selectedPosition != -1) {
			Intent intent = new Intent();
			intent.putExtra("intentAddress",
					(Serializable) activity.addresses.get(activity.addressAdapter.selectedPosition));
			// "check_back" is set to "a" next to the address, so the caller receives both extras
			// together.
			intent.putExtra("check_back", "a");
			activity.setResult(12, intent);
			activity.finish();
		}
	}
}
