/*
 * Opens the redemption submit screen from a product detail screen, copying nine product fields
 * from the bundle the listener was built with into a fresh bundle. The launch uses request code
 * 10, the same code the other screens here pass to startActivityForResult.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 点击事件监听器：指向赎回页
 */
class DetailToSubmitListener implements View.OnClickListener {
	final ActivityFinancialMyDetail activity;
	private final Bundle bundle;
	
	DetailToSubmitListener(ActivityFinancialMyDetail activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ActivityFinancialMySubmit.class);
		// The new bundle carries only the listed keys, so any other entry in the source bundle is
		// not forwarded, and a key missing there is copied as null.
		Bundle submitBundle = new Bundle();
		submitBundle.putString("investPeriod", bundle.getString("investPeriod"));
		submitBundle.putString("prodName", bundle.getString("prodName"));
		submitBundle.putString("returnAccount", bundle.getString("returnAccount"));
		submitBundle.putString("prodType", bundle.getString("prodType"));
		submitBundle.putString("prodId", bundle.getString("prodId"));
		submitBundle.putString("prodValue", bundle.getString("prodValue"));
		submitBundle.putString("endDate", bundle.getString("endDate"));
		submitBundle.putString("currencyType", bundle.getString("currencyType"));
		submitBundle.putString("beginDate", bundle.getString("beginDate"));
		intent.putExtras(submitBundle);
		activity.startActivityForResult(intent, 10);
	}

}
