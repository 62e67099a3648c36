/*
 * Confirm button of the update prompt. It closes the dialog, then starts the update for the owning
 * listener's activity using the token held in DeviceSettings.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.model.DeviceSettings;
import com.belmerix.util.DialogUtil;

class ConfirmDialogListener2 implements DialogInterface.OnClickListener {
	final UpdateCheckListener owner;
	
	ConfirmDialogListener2(UpdateCheckListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		DialogUtil.startUpdate(owner.activity, DeviceSettings.token);
	}
}
