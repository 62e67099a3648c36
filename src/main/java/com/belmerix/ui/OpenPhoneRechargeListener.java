/*
 * Starts ActivityCommonPhoneRecharge from the login screen with request code 10, matching menu
 * position 2 of MenuItemClickListener2.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenPhoneRechargeListener implements View.OnClickListener {
	final ActivityLogin login; 

	OpenPhoneRechargeListener(ActivityLogin activityLogin) {
		this.login = activityLogin;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(login, ActivityCommonPhoneRecharge.class);
		login.startActivityForResult(intent, 10);
	}

}
