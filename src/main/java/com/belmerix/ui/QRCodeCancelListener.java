/*
 * Handles a dialog button on the QR code screen by only cancelling the dialog, leaving the
 * activity as it was.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class QRCodeCancelListener implements DialogInterface.OnClickListener {

	final ActivityAccountQRCode activity;
	
	QRCodeCancelListener(ActivityAccountQRCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
