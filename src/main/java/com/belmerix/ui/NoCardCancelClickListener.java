/*
 * Asks the user to confirm cancelling an appointment. The Bundle given at construction is passed
 * on to NoCardCancelDialogListener, which sends the cancel request on confirmation.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

class NoCardCancelClickListener implements View.OnClickListener {
	final ActivityNoCardCancel activity;
	/**
	 * Must hold cardNo, which the dialog listener reads.
	 */
	private final Bundle arguments;

	NoCardCancelClickListener(ActivityNoCardCancel activity, Bundle arguments) {
		this.activity = activity;
		this.arguments = arguments;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showConfirmDialog(activity,
				activity.getString(R.string.PROMPT),
				activity.getString(R.string.M_MSG_FINANCIAL_CHECK_09),
				new NoCardCancelDialogListener(this, arguments));
	}
}
