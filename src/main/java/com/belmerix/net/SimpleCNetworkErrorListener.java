/*
 * Click handler that SimpleCRequestTask attaches to its code 3 timeout dialog; it cancels the
 * dialog, then logs out via ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class SimpleCNetworkErrorListener implements DialogInterface.OnClickListener {

	final SimpleCRequestTask owner;
	
	SimpleCNetworkErrorListener(SimpleCRequestTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
