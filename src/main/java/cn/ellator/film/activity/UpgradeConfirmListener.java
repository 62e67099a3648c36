package cn.ellator.film.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "OK" of the More page's upgrade dialog: opens the new version's download address (softUrl of
 * the update reply) in the browser.
 */
class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	UpgradeConfirmListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.userResponse.softUrl)));
	}
}
