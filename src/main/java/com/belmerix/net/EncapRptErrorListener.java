/*
 * Closes the network-failure dialog shown by EncapRptTask, then logs the user out through
 * ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class EncapRptErrorListener implements DialogInterface.OnClickListener {
	
	final EncapRptTask owner;
	
	EncapRptErrorListener(EncapRptTask task)
    {
		super();
		owner = task;
    }

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
