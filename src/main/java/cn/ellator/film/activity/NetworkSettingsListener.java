package cn.ellator.film.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "Set network" of the splash's no-network dialog: opens the system network settings and closes
 * the splash.
 */
class NetworkSettingsListener implements DialogInterface.OnClickListener {
	final MovieWelcomeActivity owner;

	NetworkSettingsListener(MovieWelcomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		owner.finish();
	}
}
