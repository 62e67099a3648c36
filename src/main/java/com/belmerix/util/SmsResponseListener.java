/*
 * Handles the SMS code reply and always dismisses the progress dialog. When returnCode is "1" and
 * sequenceData holds a non-empty "sequence", it shows that value as the hint of the activity's
 * et_pass view, which must be an EditText.
 */
package com.belmerix.util;

import android.app.Activity;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;

class SmsResponseListener implements SmsListener {

	private final Activity activity;

	SmsResponseListener(Activity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.log("request sms OK!");
        DialogUtil.dismissProgress();
        
        if (response != null && "1".equals(response.returnCode)) {
	       	 if (response.sequenceData != null) {
	       		 String txSerialNo = (String)response.sequenceData.get("sequence");
	       		 if (StringUtils.isNotEmpty(txSerialNo)) {
	       			EditText passwordInput = (EditText) activity.findViewById(R.id.et_pass);
	       			passwordInput.setHint("交易序列号:" + txSerialNo);
	       		 }
	       	 }
        }

	}

}
