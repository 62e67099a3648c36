/*
 * Starts the order submission on the pay-login screen when its button is tapped.
 */
package com.belmerix.ui;

import android.view.View;

class PayLoginClickListener implements View.OnClickListener {
	final ActivityTicketPayLogin activity;

	PayLoginClickListener(ActivityTicketPayLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.submitOrderInfo();
	}
}
