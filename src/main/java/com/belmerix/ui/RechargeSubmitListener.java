/*
 * Validates the recharge form in a fixed order: the agreement box, then a non-empty number, then
 * exactly 11 characters. It shows a prompt for the first check that fails. A valid form is
 * optionally saved and then submitted with the amount name chosen on the seek bar.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

// 充值提交按钮监听
class RechargeSubmitListener implements View.OnClickListener {
	final ActivityCommonPhoneRecharge activity;
	private final CheckBox checkBox;
	private final String[] names;
	
	RechargeSubmitListener(ActivityCommonPhoneRecharge activity, CheckBox checkBox,
			String[] names) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.names = names;
	}
	
	@Override
	public void onClick(View v) {
		if (!checkBox.isChecked()) {
			DialogUtil.showPrompt(activity, "请先阅读须知内容!");
		} else if (StringUtils.isEmpty(activity.phoneInput.getText().toString())) {
			DialogUtil.showPrompt(activity, "请输入手机号码!");
		} else if (!(activity.phoneInput.getText().toString().length() == 11)) {
			DialogUtil.showPrompt(activity, "输入手机号码位数不对");
		} else {
			// When the save box is checked, the number is stored twice: as the single saved value
			// "number , name" and as a history entry.
			if(((CheckBox)activity.findViewById(R.id.cbSaveNumber)).isChecked()){
				// 保存号码
				activity.savePhone(activity.phoneInput.getText().toString() + " , " + activity.contactNameView.getText().toString());
				activity.saveHistoryEntry(activity.phoneInput.getText().toString(), activity.contactNameView.getText().toString());
			}
			// 提交
			activity.submitRecharge(activity.phoneInput.getText().toString(), names[activity.selectedIndex]);
			
			
		}
	}
}
