/*
 * Opens the redeem screen for a tapped holding and copies its fund name, code, Nav, usable volume
 * and total volume from the map at that position.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FundMyItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityFundMy activity;
    private final HashMap[] maps;
    FundMyItemClickListener(ActivityFundMy a,HashMap[] maps){this.activity=a;this.maps=maps;}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 跳转到基金赎回页面
		Intent intent = new Intent(
				activity, ActivityFundMyRedeem.class);
		// position indexes maps directly, so the array must be in the same order as the list rows.
		intent.putExtra("fundName", (String) maps[position]
				.get("fundName"));
		intent.putExtra("fundCode", (String) maps[position]
				.get("fundCode"));
		intent.putExtra("Nav", (String) maps[position].get("Nav"));
		intent.putExtra("useVolume", (String) maps[position]
				.get("useVolume"));
		intent.putExtra("volume", (String) maps[position]
				.get("volume"));
		activity.startActivityForResult(intent, 10);
	}

}
