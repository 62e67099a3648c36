/*
 * Dialog OK button for ActivityLogin that closes the dialog, then shows the relogin dialog with
 * the current DeviceSettings.token.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.model.DeviceSettings;
import com.belmerix.util.DialogUtil;

class RedirectDialogOkListener2 implements DialogInterface.OnClickListener {
	final ActivityLogin login; 

	RedirectDialogOkListener2(ActivityLogin activityLogin) {
		this.login = activityLogin;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
		DialogUtil.showReloginDialog(login, DeviceSettings.token);
	}

}
