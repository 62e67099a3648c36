/*
 * Configures the shared tab screen with template code "1104", no empty dialog and its own
 * empty-list text, then starts paging.
 */
package com.belmerix.ui;

import android.os.Bundle;

public class ActivityFinancialSupermarketTabRoll extends FinancialSupermarketTabActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void updatePageLabel() {
		showEmptyDialog = false;
		emptyMessage = "没有滚动理财数据列表";
		templateCode = "1104";
		initPager();
	}
}
