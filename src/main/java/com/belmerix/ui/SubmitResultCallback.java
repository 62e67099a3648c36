/*
 * Handles the redemption reply: the loading dialog is always dismissed, and a non-null response
 * shows a success dialog whose listener returns code 12 and finishes the screen.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class SubmitResultCallback implements SmsListener{
	final ActivityFinancialMySubmit activity;
	
	SubmitResultCallback(ActivityFinancialMySubmit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissLoading();
		if (response != null) {
			DialogUtil.showMessageDialog(this.activity, 
					this.activity.getString(R.string.PROMPT), "赎回成功", 
					new SubmitSuccessDialogListener(this));
		}
	}

}
