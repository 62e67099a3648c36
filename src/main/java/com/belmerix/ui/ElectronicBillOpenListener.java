/*
 * Opens the electronic bill result screen with request code 10 when its view is clicked, passing
 * no extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class ElectronicBillOpenListener implements View.OnClickListener {
	/**
	 * The only state held; the new screen is started from this activity.
	 */
	final ActivityPBElectronic activity;

	ElectronicBillOpenListener(ActivityPBElectronic activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityPBElectronicBillResultInquair.class);
		activity.startActivityForResult(intent, 10);
	}
}
