package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens the associated-person detail screen for a tapped row. It passes an isPay flag derived from
 * the row's protocol type, plus ten string fields of the row, as Bundle extras.
 */
class AssociatedPersonItemClickListener implements
		AdapterView.OnItemClickListener {
	final ActivityAssociatedPerson activity;
	private final HashMap[] items;

	AssociatedPersonItemClickListener(ActivityAssociatedPerson activity, HashMap[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int positon, long id) {
		Intent i = new Intent(activity, ActivityAssociatedPersonDetail.class);
		Bundle mBundle = new Bundle();
		String protocolType = (String) items[positon].get("protocolType");
		// Only the exact string "1" makes isPay true; "0", null or any other value gives false.
		// Calling equals on the literal means a null protocolType never throws.
		boolean isPay = "1".equals(protocolType);
		mBundle.putBoolean("isPay", isPay);
		mBundle.putString("replierAccount", (String)items[positon].get("replierAccount"));
		mBundle.putString("protocolNo", (String)items[positon].get("protocolNo"));
		// The raw protocolType is sent alongside the derived isPay flag, so the detail screen
		// receives both forms.
		mBundle.putString("protocolType", (String)items[positon].get("protocolType"));
		mBundle.putString("queristName", (String)items[positon].get("queristName"));
		mBundle.putString("queristBankName", (String)items[positon].get("queristBankName"));
		mBundle.putString("queristBankNo", (String)items[positon].get("queristBankNo"));
		mBundle.putString("replierName", (String)items[positon].get("replierName"));
		mBundle.putString("replierBankName", (String)items[positon].get("replierBankName"));
		mBundle.putString("replierBankNo", (String)items[positon].get("replierBankNo"));
		mBundle.putString("queristAccount", (String)items[positon].get("queristAccount"));
		i.putExtras(mBundle);
		activity.startActivityForResult(i, 10);
	}
}
