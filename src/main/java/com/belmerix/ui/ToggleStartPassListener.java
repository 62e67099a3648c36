/*
 * Toggles the start-password option. It flips the checkbox and stores the new enabled state
 * through LoginPrefs. When the option is turned off, it also clears the saved password.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.LoginPrefs;

class ToggleStartPassListener implements View.OnClickListener {
	final ActivityStartPass activity;
	private final CheckBox checkBox;

	ToggleStartPassListener(ActivityStartPass activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		// The checkbox state is flipped here rather than by the view itself, so all later reads
		// see the new state.
		this.checkBox.setChecked(!this.checkBox.isChecked());

		if (!this.checkBox.isChecked()) {
			// Turning the option off overwrites the stored password with an empty string and
			// confirms with a message.
			LoginPrefs.getInstance().saveStartPass(this.activity, "");
			DialogUtil.showMessage(this.activity, "取消启动密码成功!");
		}

		// The flag is saved in both directions. Turning the option on saves no password;
		// SetStartPassListener sets one.
		LoginPrefs.getInstance().setStartPassEnabled(this.activity, this.checkBox.isChecked());
	}
}
