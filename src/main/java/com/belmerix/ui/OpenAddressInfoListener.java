/*
 * Click handler that opens the address-info screen from the take-info activity, reached through
 * the parent listener's owner. It uses request code 10 so the result returns to that activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenAddressInfoListener implements View.OnClickListener {
	final TakeInfoPostStyleListener parent;

	OpenAddressInfoListener(TakeInfoPostStyleListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.parent.owner, ActivityTicketAddressInfo.class);
		this.parent.owner.startActivityForResult(intent, 10);
	}
}
