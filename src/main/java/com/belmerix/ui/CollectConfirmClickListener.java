/*
 * Validates the collection form, then submits it through activity.submitTransfer. The dynamic
 * password and the amount must be non-empty, and a service type other than "0" must be chosen.
 * Each failed check shows a toast and stops.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;

class CollectConfirmClickListener implements View.OnClickListener {

	final ActivityAssociatedPersonCollect activity;
	
	private final EditText amountEdit;
	
	private final EditText dynamicPasswordEdit;
	
	CollectConfirmClickListener(ActivityAssociatedPersonCollect activity, EditText amountEdit, EditText dynamicPasswordEdit) {
		this.activity = activity;
		this.amountEdit = amountEdit;
		this.dynamicPasswordEdit = dynamicPasswordEdit;
	}
	
	
	@Override
	public void onClick(View view) {
		String amount = amountEdit.getText().toString();

		// The password is checked first, so with both fields empty only the password prompt
		// appears.
		if ("".equals(dynamicPasswordEdit.getText().toString())) {
			DialogUtil.showToast(activity, "请输入动态密码");
			return;
		}

		if ("".equals(amount)) {
			DialogUtil.showToast(activity, "请输入交易金额");
			return;
		}

		// "0" is the code that means no service type has been chosen yet.
		if ("0".equals(activity.serviceType)) {
			DialogUtil.showToast(activity, "请选择一项业务类型");
			return;
		}
		
		activity.submitTransfer(amount, dynamicPasswordEdit.getText().toString());
	}

}
