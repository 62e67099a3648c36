/*
 * Opens branch detail for a tapped row of the branch list and copies that row's name, address,
 * phone, coordinates and branchNo into launch extras. The user's own coordinates are forwarded
 * from the list screen's launch intent, where the search button put them.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/** 网点列表-列表事件监听器 */
class BranchItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityBranchList owner;
	/**
	 * Rows must be in the list adapter's order, because the tapped position indexes this array
	 * directly.
	 */
	private final HashMap[] branchList;

	BranchItemClickListener(ActivityBranchList owner, HashMap[] list) {
		this.owner = owner;
		branchList = list;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent it = new Intent();
		it.setClass(owner, ActivityBranchDetail.class);
		it.putExtra("name", (String) branchList[position].get("name"));
		it.putExtra("address", (String) branchList[position].get("address"));
		it.putExtra("phoneNumber",
				(String) branchList[position].get("phoneNumber"));
		it.putExtra("longitude", (String) branchList[position].get("longitude"));
		it.putExtra("latitude", (String) branchList[position].get("latitude"));
		// The row's branchNo travels under the extra name "openNode".
		it.putExtra("openNode", (String) branchList[position].get("branchNo"));

		it.putExtra("myLatitude", owner.getIntent().getExtras()
				.getString("myLatitude"));
		it.putExtra("myLongitude", owner.getIntent().getExtras()
				.getString("myLongitude"));

		owner.startActivityForResult(it, 10);
	}
}
