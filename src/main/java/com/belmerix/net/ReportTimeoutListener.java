/*
 * Click handler for the report task's code 3 timeout dialog; it cancels the dialog and then calls
 * ActivityHelper.logout.
 */
package com.belmerix.net;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class ReportTimeoutListener implements DialogInterface.OnClickListener {

	final EncapReportTask owner;
	
	ReportTimeoutListener(EncapReportTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityHelper.logout();
	}

}
