/*
 * Click handler for SimpleRequestTask's dialog shown when no reply arrives; it cancels the dialog
 * and then logs out through ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class SimpleNetworkErrorListener implements DialogInterface.OnClickListener {

	final SimpleRequestTask owner;
	
	SimpleNetworkErrorListener(SimpleRequestTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
