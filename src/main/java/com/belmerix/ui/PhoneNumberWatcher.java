/*
 * Watches the recharge phone field. Once the field holds exactly 11 characters, it asks the
 * activity for a matching contact name and shows the contact row only when that name is not 未知.
 */
package com.belmerix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 手机号码监视器
class PhoneNumberWatcher implements TextWatcher {
	final ActivityCommonPhoneRecharge activity;
	
	PhoneNumberWatcher(ActivityCommonPhoneRecharge activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 11) {
			// 查询联系人
			String displayName = activity.lookupContactName(s.toString());
			activity.contactNameView.setText(displayName);
			if(displayName.equals("未知")){
				activity.contactLayout.setVisibility(View.GONE);				
			}else{
				activity.contactLayout.setVisibility(View.VISIBLE);				
			}
		} else {
			// Any other length resets the label to 未知 and hides the row, so a partial number never
			// keeps a name from an earlier match.
			activity.contactNameView.setText("未知");
			activity.contactLayout.setVisibility(View.GONE);	
		}
	}
}
