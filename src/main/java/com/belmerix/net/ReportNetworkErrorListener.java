/*
 * Click handler for the report task's dialog shown when no reply arrives; it cancels the dialog,
 * then logs out through ActivityHelper.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class ReportNetworkErrorListener implements DialogInterface.OnClickListener {

	final EncapReportTask owner;
	
	ReportNetworkErrorListener(EncapReportTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
