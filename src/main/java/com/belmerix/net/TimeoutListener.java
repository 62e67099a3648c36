/*
 * Closes the timeout dialog from RequestManager.checkResponse for return code "3", then logs out
 * through ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class TimeoutListener implements DialogInterface.OnClickListener {
	
	final RequestManager owner;
	
	TimeoutListener(RequestManager manager)
    {
		super();
		owner = manager;
    }

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
