package cn.ellator.film.activity;

import android.content.DialogInterface;

import app.core.net.util.SessionManager;

import cn.ellator.film.resources.StringIds;
import cn.ellator.film.util.AppStorage;

/**
 * "OK" of the More page's logout dialog: forgets the member (user id, sign, both sessions) and
 * shows the logged-out labels.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	ExitConfirmListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppStorage.setUserId(owner, -1);
		AppStorage.setSign(owner, "");
		AppStorage.setUserSessionId(owner, "");
		AppStorage.setMovieSessionId(owner, "");
		SessionManager.getInstance().clear();
		owner.loginTitleText.setText(StringIds.stringNoLogin());
		owner.loginStatusText.setText(StringIds.stringLogin());
	}
}
