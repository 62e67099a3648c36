/*
 * Positive button of the call prompt. It closes the dialog, then opens the dialer with the branch
 * number filled in through ACTION_DIAL, so the user still places the call.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 拨号确定事件 */
class DialPhoneClickListener implements DialogInterface.OnClickListener {
	final PhoneCallClickListener owner;
	private final String phoneNumber;

	DialPhoneClickListener(PhoneCallClickListener owner, String phone) {
		this.owner = owner;
		phoneNumber = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Uri uri = Uri.parse("tel:" + phoneNumber);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		// The branch detail screen, reached through the prompt listener, starts the dialer.
		owner.owner.startActivity(it);
	}
}
