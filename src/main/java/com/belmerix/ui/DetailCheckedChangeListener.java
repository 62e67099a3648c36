/*
 * Shows or hides the dynamic-password area from a check box and records the choice in the
 * activity's authFlag. Checked gives "1" and a visible layout; unchecked gives "0" and GONE.
 * PasswordConfirmListener reads this flag when it decides whether a password is required.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

class DetailCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityPBReviewOneTransferDetail activity;
	private final LinearLayout layout;

	DetailCheckedChangeListener(ActivityPBReviewOneTransferDetail activityPBReviewOneTransferDetail,
			LinearLayout layout) {
		this.activity = activityPBReviewOneTransferDetail;
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			layout.setVisibility(View.VISIBLE);
			activity.authFlag = "1";
		} else {
			layout.setVisibility(View.GONE);
			activity.authFlag = "0";
		}
	}
}
