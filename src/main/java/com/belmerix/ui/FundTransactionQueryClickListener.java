/*
 * Opens the fund transaction query screen with request code 10; unlike the holdings button, it
 * checks no session token first.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class FundTransactionQueryClickListener implements View.OnClickListener {
    final ActivityFund activity;
    FundTransactionQueryClickListener(ActivityFund a){this.activity=a;}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ActivityFundTransactionQuery.class);
		activity.startActivityForResult(intent, 10);
	}

}
