package cn.ellator.film.activity;

import android.content.DialogInterface;

/**
 * "Cancel" of the splash's no-network dialog: closes the splash.
 */
class NetworkCancelListener implements DialogInterface.OnClickListener {
	final MovieWelcomeActivity owner;

	NetworkCancelListener(MovieWelcomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
