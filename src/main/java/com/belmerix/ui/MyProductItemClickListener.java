/*
 * Opens the detail screen for the tapped row of the my-products list, copying nine string fields
 * from that row's map into the intent bundle. The detail-to-submit listener copies the same nine
 * keys again, so a key added here must also be added there to reach the submit screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 我的理财列表项目点击监听器。
 */
class MyProductItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityFinancialMy activity;
	private final HashMap[] maps;
	
	MyProductItemClickListener(ActivityFinancialMy activity, HashMap[] maps) {
		this.activity = activity;
		this.maps = maps;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The position indexes maps directly, so the array must match the adapter's rows in both
		// order and length.
		Intent intent = new Intent(this.activity, ActivityFinancialMyDetail.class);
		Bundle bundle = new Bundle();
		bundle.putString("investPeriod",(String) maps[position].get("investPeriod"));
		bundle.putString("prodName",(String) maps[position].get("prodName"));
		bundle.putString("returnAccount",(String) maps[position].get("returnAccount"));
		bundle.putString("prodType",(String) maps[position].get("prodType"));
		bundle.putString("prodId",(String) maps[position].get("prodId"));
		bundle.putString("prodValue",(String) maps[position].get("prodValue"));
		bundle.putString("endDate",(String) maps[position].get("endDate"));
		bundle.putString("currencyType",(String) maps[position].get("currencyType"));
		bundle.putString("beginDate",(String) maps[position].get("beginDate"));
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 10);
	}

}
