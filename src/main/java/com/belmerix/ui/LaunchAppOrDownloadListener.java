/*
 * Positive button of the notice from MenuItemClickListener2. It launches the intent from
 * getJhsIntent, or, when that is null, shows a toast and launches the download intent instead.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class LaunchAppOrDownloadListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener2 parent;

	LaunchAppOrDownloadListener(MenuItemClickListener2 menuItemClickListener) {
		this.parent = menuItemClickListener;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
		Intent intent = parent.login.getJhsIntent();
		// Null from getJhsIntent is treated as the app not being installed, as the toast text
		// says.
		if (intent == null) {
			Toast.makeText(parent.login, "应用没有安装，前往下载地址", Toast.LENGTH_LONG).show();
			intent = parent.login.getJhsDownloadIntent();
		}
		parent.login.startActivityForResult(intent, 10);
	}

}
