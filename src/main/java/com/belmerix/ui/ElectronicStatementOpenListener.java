/*
 * Opens the electronic statement screen with request code 10 when its view is clicked, passing no
 * extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class ElectronicStatementOpenListener implements View.OnClickListener {
	/**
	 * The only state held; the new screen is started from this activity.
	 */
	final ActivityPBElectronic activity;

	ElectronicStatementOpenListener(ActivityPBElectronic activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityPBElectronicStatement.class);
		activity.startActivityForResult(intent, 10);
	}
}
