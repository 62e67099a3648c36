package cn.ellator.film.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "OK" of the More page's already-logged-in prompt: opens the login screen to log in again.
 */
class LoginPromptListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	LoginPromptListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startActivity(new Intent().setClass(owner, LoginLibraryActivity.class));
	}
}
