/*
 * Shows or hides the mobile-number field of ActivityTransferConfirmIn together with the given SMS
 * button, so the two views always share one visibility.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

/**
 * 勾选时显示手机号输入框和按钮
 */
class SmsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ActivityTransferConfirmIn activity;
  private final Button smsButton;

	SmsCheckChangeListener(ActivityTransferConfirmIn activity, Button smsButton) {
		this.activity = activity;
		this.smsButton = smsButton;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
		if (checked) {
			activity.mobileNoField.setVisibility(View.VISIBLE);
			smsButton.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden views also stop taking layout space.
			activity.mobileNoField.setVisibility(View.GONE);
			smsButton.setVisibility(View.GONE);
		}
	}
}
