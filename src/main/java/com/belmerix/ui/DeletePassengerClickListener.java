/*
 * Deletes the passenger currently being edited, then closes the screen with result code 12 so the
 * caller can react to the change.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.db.PassengerDao;

import java.util.HashMap;

class DeletePassengerClickListener implements View.OnClickListener {
	final ActivityTicketPassengerModifyDel activity;

	private final HashMap passengerMap;

	DeletePassengerClickListener(ActivityTicketPassengerModifyDel activity,
			HashMap passengersMap) {
		this.activity = activity;
		this.passengerMap = passengersMap;
	}

	@Override
	public void onClick(View v) {
		PassengerDao passengerDao = PassengerDao.getInstance(this.activity);
		// The record is found by the "et_id" value of the map given at construction, not by the
		// text now in the form.
		passengerDao.deletePassenger((String) this.passengerMap.get("et_id"));
		passengerDao.close();
		this.activity.setResult(12);
		this.activity.finish();
	}
}
