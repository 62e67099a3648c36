/*
 * Cancels the dialog whose button was tapped, which also fires any cancel listener set on that
 * dialog.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
   
	 final AccountInfoMenuItemClickListener owner;
    
    
	DialogCancelListener(AccountInfoMenuItemClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		 arg0.cancel();
	}
	
}
