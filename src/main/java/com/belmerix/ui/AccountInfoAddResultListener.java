/*
 * Handles the reply to an account-info add request. It hides the progress dialog and, for a
 * non-null reply, shows a success alert whose OK button is handled by a ResultDialogListener built
 * on this listener. A null reply only hides the progress dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class AccountInfoAddResultListener implements SmsListener {
	final ActivityAccountInfoAdd activity;

	AccountInfoAddResultListener(ActivityAccountInfoAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null) {
			// The dialog is built on the activity, so it must still be alive when the reply
			// arrives; tapping OK hands control to ResultDialogListener.
			new AlertDialog.Builder(activity)
					.setMessage(
							activity.getString(R.string.ACCOUNTINFO_ADD_SUCCESS))
					.setTitle(activity.getString(R.string.PROMPT))
					.setPositiveButton(activity.getString(R.string.OK),
							new ResultDialogListener(this)).show();
		}
	}

}
