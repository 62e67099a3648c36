package cn.ellator.film.activity;

import android.content.DialogInterface;

/**
 * "Cancel" of the More page's logout dialog: only closes the dialog.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	ExitCancelListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
