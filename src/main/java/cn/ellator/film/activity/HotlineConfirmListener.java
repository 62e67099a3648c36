package cn.ellator.film.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import cn.ellator.film.resources.ViewIds;

/**
 * "OK" of the More page's hotline dialog: opens the dialer with the number the hotline label
 * shows; the user places the call.
 */
class HotlineConfirmListener implements DialogInterface.OnClickListener {
	final MorePageActivity owner;

	HotlineConfirmListener(MorePageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String number = ((TextView) owner.findViewById(ViewIds.hotlineText())).getText().toString();
		owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
	}
}
