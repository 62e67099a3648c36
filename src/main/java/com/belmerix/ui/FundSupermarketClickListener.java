/*
 * Opens the fund supermarket screen with request code 10 and checks neither login nor fund account
 * first.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class FundSupermarketClickListener implements View.OnClickListener {
    final ActivityFund activity;
    FundSupermarketClickListener(ActivityFund a){this.activity=a;}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ActivityFundSupermarket.class);
		activity.startActivityForResult(intent, 10);
	}

}
