/*
 * Checks that an amount is entered and a service type other than "0" is chosen. It then builds the
 * sign request and passes it, with the submit button, to ActivityHelper.bindResendSms. The dynamic
 * password check belongs to the confirm step, not this one.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

class CollectSubmitClickListener implements View.OnClickListener {

	final ActivityAssociatedPersonCollect activity;

	private final EditText amountEdit;

	private final Button submitButton;

	CollectSubmitClickListener(ActivityAssociatedPersonCollect activity,
			EditText amountEdit, Button submitButton) {
		this.activity = activity;
		this.amountEdit = amountEdit;
		this.submitButton = submitButton;
	}

	@Override
	public void onClick(View view) {
		String amount = amountEdit.getText().toString();

		if ("".equals(amount)) {
			DialogUtil.showToast(activity, "请输入交易金额");
			return;
		}

		if ("0".equals(activity.serviceType)) {
			DialogUtil.showToast(activity, "请选择一项业务类型");
			return;
		}

		// Each click builds a fresh request from the activity's current state.
		SimpleXmlRequest request = activity.buildSignRequest();
		ActivityHelper.bindResendSms(activity, submitButton, request);

	}

}
