/*
 * Starts ActivityFinancialSupermarket from the login screen with request code 10, matching menu
 * position 1 of MenuItemClickListener2.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenFinancialSupermarketListener implements View.OnClickListener {
	final ActivityLogin login; 

	OpenFinancialSupermarketListener(ActivityLogin activityLogin) {
		this.login = activityLogin;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(login, ActivityFinancialSupermarket.class);
		login.startActivityForResult(intent, 10);
	}

}
