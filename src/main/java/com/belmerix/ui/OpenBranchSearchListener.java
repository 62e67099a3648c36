/*
 * Opens ActivityBranchSearch from the login screen with isMenu set to the string "true", the same
 * intent that menu position 3 builds.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenBranchSearchListener implements View.OnClickListener {
	final ActivityLogin login; 

	OpenBranchSearchListener(ActivityLogin activityLogin) {
		this.login = activityLogin;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(login, ActivityBranchSearch.class);
		intent.putExtra("isMenu", "true");
		login.startActivityForResult(intent, 10);
	}

}
