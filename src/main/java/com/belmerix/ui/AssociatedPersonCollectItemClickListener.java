package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Starts the protocol-collection screen for a tapped row of the associated-account list. It copies
 * twelve string fields of that row into a Bundle of extras, including serviceType and
 * settleBankNo. The position indexes straight into the items array, so that array must match the
 * adapter's row order.
 */
class AssociatedPersonCollectItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final ActivityAssociatedPersonAccount activity;
	private final HashMap[] items;
	
	AssociatedPersonCollectItemClickListener(ActivityAssociatedPersonAccount activity, HashMap[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int positon, long id) {
		Intent i = new Intent(activity, ActivityAssociatedPersonCollect.class);
		Bundle mBundle = new Bundle();
		// A key missing from the row yields null, which putString stores as null; a non-String
		// value makes the cast throw ClassCastException.
		mBundle.putString("serviceType", (String)items[positon].get("serviceType"));
		mBundle.putString("replierAccount", (String)items[positon].get("replierAccount"));
		mBundle.putString("protocolNo", (String)items[positon].get("protocolNo"));
		mBundle.putString("protocolType", (String)items[positon].get("protocolType"));
		mBundle.putString("queristName", (String)items[positon].get("queristName"));
		mBundle.putString("queristBankName", (String)items[positon].get("queristBankName"));
		mBundle.putString("queristBankNo", (String)items[positon].get("queristBankNo"));
		mBundle.putString("replierName", (String)items[positon].get("replierName"));
		mBundle.putString("replierBankName", (String)items[positon].get("replierBankName"));
		mBundle.putString("replierBankNo", (String)items[positon].get("replierBankNo"));
		mBundle.putString("queristAccount", (String)items[positon].get("queristAccount"));
		mBundle.putString("settleBankNo", (String)items[positon].get("settleBankNo"));
		// Extras are attached under the same key names as the row map, so the target screen must
		// read those exact names.
		i.putExtras(mBundle);
		activity.startActivityForResult(i, 10);
	}

}
