/*
 * Closes the dialog whose button was pressed, whichever button it was, by dismissing it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/**
 * 关闭弹出框
 * 
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final ActivityCredit activity;
	
	DismissDialogClickListener(ActivityCredit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
