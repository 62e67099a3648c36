/*
 * Closes the network-failure dialog that RequestManager.checkResponse shows for encrypted
 * requests, then logs out through ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class ConnectErrorListener implements DialogInterface.OnClickListener {
	
	final RequestManager owner;
	
	ConnectErrorListener(RequestManager manager)
    {
		super();
		owner = manager;
    }

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
