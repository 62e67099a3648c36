/*
 * Flips the given check box each time the view this listener is attached to is clicked, so another
 * view can toggle the box.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

// 点击切换复选框状态
class CheckBoxToggleListener implements View.OnClickListener {
	final ActivityCommonPhoneRecharge activity;
	private final CheckBox checkBox;
	
	CheckBoxToggleListener(ActivityCommonPhoneRecharge activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
	}
}
