/*
 * When the confirm dialog's button is pressed, reaches through the parent click listener to its
 * activity and sends the submit request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/** 弹出确定提示框监听器 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final SubmitConfirmClickListener parent;
	
	ConfirmDialogListener(SubmitConfirmClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.sendSubmitRequest();
	}
	
}
