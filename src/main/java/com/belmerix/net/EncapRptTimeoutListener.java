/*
 * Closes the timeout dialog EncapRptTask shows for return code "3", then logs out through
 * ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class EncapRptTimeoutListener implements DialogInterface.OnClickListener {
	
	final EncapRptTask owner;
	
	EncapRptTimeoutListener(EncapRptTask task)
    {
		super();
		owner = task;
    }

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
