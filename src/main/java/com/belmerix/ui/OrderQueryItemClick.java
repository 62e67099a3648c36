/*
 * Opens the order detail screen for a tapped order row, passing that order's "order_id" as
 * "orderNo" under request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.AccountResponse;

import java.util.HashMap;

class OrderQueryItemClick implements AdapterView.OnItemClickListener {
	private final AccountResponse queryResult;
	final OrderQueryResultCallback owner;

	OrderQueryItemClick(final OrderQueryResultCallback owner, final AccountResponse queryResult) {
		this.owner = owner;
		this.queryResult = queryResult;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		// The position indexes the same "ois" array OrderQueryResultCallback used to build the
		// rows, so row n maps to order n.
		intent.putExtra("orderNo",
				(String) ((HashMap[]) queryResult.infoMap.get("ois"))[position].get("order_id"));
		intent.setClass(owner.activity, ActivityTicketOrderDetails.class);
		owner.activity.startActivityForResult(intent, 10);
	}
}
