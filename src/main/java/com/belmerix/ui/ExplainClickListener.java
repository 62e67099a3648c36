/*
 * Builds the product explanation URL from the launching intent's extras and opens it in the
 * explain screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

/**
 * 按钮回调监听器。显示产品说明页。
 */
class ExplainClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketAssessment activity;
	private final HashMap productMap;
	
	ExplainClickListener(
			ActivityFinancialSupermarketAssessment activity, HashMap productMap) {
		this.activity = activity;
		this.productMap = productMap;
	}
	
	@Override
	public void onClick(View v) {
		// The URL is assPerUrl, then prodId, a dot and assPageType: "base/", "P01" and "html" give
		// "base/P01.html", and an absent extra is joined in as the text "null".
		String url = this.activity.getIntent().getStringExtra("assPerUrl") + (String) productMap.get("prodId")+"."+this.activity.getIntent().getStringExtra("assPageType");
		Intent intent = new Intent(this.activity,ActivityFinancialSupermarketExplain.class);
		intent.putExtra("url", url);
		this.activity.startActivityForResult(intent,10);
	}

}
