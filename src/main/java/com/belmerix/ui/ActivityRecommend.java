/*
 * Lets a user enter or pick a phone number and submit it as a recommendation. setupViews wires the
 * arrow, the radio group and the OK button to their listeners, and the OK listener receives the
 * phone field. submitRecommend sends the number with the fixed version "01" and chooses the
 * service by login state. onActivityResult fills the phone field from a picker result that comes
 * back with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DialogUtil;

public class ActivityRecommend extends BaseActivity {
	String version = "01";
	SmsListener responseCallback = new RecommendResultCallback(this);

	private void setupViews() {
		setTitle2("我要推荐");
		setBackButton();
		ImageView iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		iv_arrow.setOnClickListener(new RecommendClickListener(this));

		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup1);
		rg.setOnCheckedChangeListener(new RecommendRadioListener(this));
		final EditText et_phone = (EditText) findViewById(R.id.et_phone);

		Button btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new PhoneNumberClickListener(this, et_phone));
	}

	/**
	 * Login state picks both the service type and the sending path: FP150102 through
	 * sendBackgroundRequest when logged in, otherwise FP150101 through sendRequest. Both replies
	 * go to the same RecommendResultCallback.
	 */
	final void submitRecommend(String phone) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "mobileNo";
		request.bodyFields[0][1] = phone;
		request.bodyFields[1][0] = "version";
		request.bodyFields[1][1] = version;

		if (UserInfo.isLoggedIn()) {
			request.serviceType = "FP150102";
			sendBackgroundRequest(request, responseCallback, false);
		} else {
			request.serviceType = "FP150101";
			sendRequest(request, responseCallback, false);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 10 is handled; DialogUtil.getResultPhone extracts the number from the
		// returned intent before it overwrites the phone field.
		if (10 == requestCode) {
			String phoneNo = DialogUtil.getResultPhone(this, requestCode, data);
			EditText et_phone = (EditText) findViewById(R.id.et_phone);
			et_phone.setText(phoneNo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);

		setupViews();
	}

}
