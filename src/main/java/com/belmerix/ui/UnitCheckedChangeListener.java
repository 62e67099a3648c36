/*
 * Switches the period label and hint between months and days when the unit radio group changes,
 * and records the checked id in month_day.
 */
package com.belmerix.ui;

import android.widget.RadioGroup;

// 期限单位按钮监听
class UnitCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final ActivityCalcDeposit activity;
	
	UnitCheckedChangeListener(ActivityCalcDeposit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the month button's id is treated as days.
		if (checkedId == activity.RadioButton_month.getId()) { // 月按钮被选中
			activity.tv_period.setText("月");
			activity.et_period.setHint("以月为单位");
		} else {
			activity.tv_period.setText("日");
			activity.et_period.setHint("以日为单位");
		}
		
		activity.month_day = checkedId;
	}
}
