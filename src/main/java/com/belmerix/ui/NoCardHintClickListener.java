/*
 * Shows an OK-only hint dialog with a fixed string resource, dismissed through
 * NoCardHintDismissListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

class NoCardHintClickListener implements View.OnClickListener {
	final ActivityNoCard activity;

	NoCardHintClickListener(ActivityNoCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// No title is set, and the button listener is given this listener as its parent.
		new AlertDialog.Builder(activity)
				.setMessage(
						activity.getString(R.string.M_MSG_FINANCIAL_CHECK_10))
				.setPositiveButton(activity.getString(R.string.OK),
						new NoCardHintDismissListener(this)).show();
	}

}
