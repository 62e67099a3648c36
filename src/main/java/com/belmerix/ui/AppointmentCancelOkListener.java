/*
 * Finishes the owner callback's cancel screen with result code 1 when the success prompt's button
 * is tapped, returning to the screen that started it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class AppointmentCancelOkListener implements android.content.DialogInterface.OnClickListener {
	final AppointmentCancelCallback owner;
	AppointmentCancelOkListener(AppointmentCancelCallback appointmentCancelCallback) {
		owner=appointmentCancelCallback;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 返回上一画面
		owner.cancel.setResult(1);
		owner.cancel.finish();
	}
	
}
