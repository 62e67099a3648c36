/*
 * Switches the volume field between full and partial redemption. Choosing the full-volume radio
 * fills the field with the usable volume and locks it; choosing another clears the field and
 * unlocks it for typing.
 */
package com.belmerix.ui;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RedeemTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ActivityFundMyRedeem activity;
    private final RadioButton fullVolumeRadio;
    private final EditText volumeText;
    RedeemTypeChangeListener(ActivityFundMyRedeem a, RadioButton r,EditText t){this.activity=a;this.fullVolumeRadio=r;this.volumeText=t;}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 选中全赎
		if (checkedId == fullVolumeRadio.getId()) {
			volumeText.setText(activity.getIntent().getStringExtra(
					"useVolume"));
			volumeText.setEnabled(false);
		} else {
			volumeText.setText("");
			volumeText.setEnabled(true);
		}
	}

}
