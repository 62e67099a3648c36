package cn.ellator.film.activity;

import android.content.DialogInterface;

/**
 * "Cancel" of the More page's hotline dialog: only closes the dialog.
 */
class HotlineCancelListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	HotlineCancelListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
