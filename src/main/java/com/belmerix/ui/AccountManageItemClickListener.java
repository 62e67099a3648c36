/*
 * Opens the account search screen for a tapped row of the account overview list. The row position
 * indexes the iAccountOverview array in the reply that filled the list, so list order must match
 * array order. Three of that row's fields go to ActivityPBAccountSearch as extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class AccountManageItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Gives access to the owning activity through parent.activity; AccountManageResultListener
	 * keeps that field package-visible for this use.
	 */
	final AccountManageResultListener parent;
	/**
	 * Reply captured when the adapter was set, so clicks read the same data the rows show.
	 */
	private final SmsResponse response;

	AccountManageItemClickListener(AccountManageResultListener parent,
			SmsResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent();
		// The position must be inside the iAccountOverview array; a row beyond it or a missing key
		// would fail the cast or the lookup.
		intent.putExtra("accountNo",
				(String) ((HashMap[]) response.detailMap.get("iAccountOverview"))[pos]
						.get("accountNo"));
		intent.putExtra("openBranch",
				(String) ((HashMap[]) response.detailMap.get("iAccountOverview"))[pos]
						.get("openBranch"));
		intent.putExtra("currencyType",
				(String) ((HashMap[]) response.detailMap.get("iAccountOverview"))[pos]
						.get("currencyType"));
		intent.setClass(this.parent.activity, ActivityPBAccountSearch.class);
		// Request code 10 is the same one the other screens here use when they start a sub-screen.
		this.parent.activity.startActivityForResult(intent, 10);
	}
}
