/*
 * Closes the timeout dialog SimpleTask shows for return code "3", then logs the user out through
 * ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class SimpleTimeoutListener implements DialogInterface.OnClickListener {
	
	final SimpleTask owner;
	
	SimpleTimeoutListener(SimpleTask task)
    {
		super();
		owner = task;
    }

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
