package cn.ellator.film.activity;

import android.content.DialogInterface;

/**
 * "Cancel" of the More page's login prompt: only closes the dialog.
 */
class LoginPromptCancelListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	LoginPromptCancelListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
