package cn.ellator.film.activity;

import android.content.DialogInterface;

/**
 * "Cancel" of the More page's upgrade dialog: only closes the dialog.
 */
class UpgradeCancelListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	UpgradeCancelListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
