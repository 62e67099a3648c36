/*
 * Deletes the address whose id is stored under "et_id" in the passed entry, closes the data access
 * object, then finishes with result code 12.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.db.AddressDao;

import java.util.HashMap;

class AddressModifyDelDeleteClick implements View.OnClickListener {

	private final HashMap addressMap;
	final ActivityTicketAddressModifyDel activity;

	AddressModifyDelDeleteClick(final ActivityTicketAddressModifyDel activity, final HashMap addressMap) {
		this.activity = activity;
		this.addressMap = addressMap;
	}

	@Override
	public void onClick(View view) {
		AddressDao addressDao = AddressDao.getInstance(activity);
		addressDao.deleteAddress((String) addressMap.get("et_id"));
		addressDao.close();
		// Code 12 is also what AddressInfoSelectClick returns, but here no data intent is
		// attached.
		activity.setResult(12);
		activity.finish();
	}
}
