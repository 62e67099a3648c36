/*
 * Changes how statements are sent for one card. It shows the card number and current delivery text
 * from the intent, then fetches the card's email with the same service type as the email screen.
 * handleEmailCheck either shows a message when no email is on file or wires the OK button.
 * submitServiceType sends serviceType "2" with a fixed 20-character serviceContent, and its reply
 * goes to the listener field.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

public class ActivityCreditManagerSendType extends BaseActivity {
	
	private SmsListener listener = new SendTypeSuccessCallback(this);

	private void initViews() {
		setTitleRes(R.string.CREDIT_MANAGER_SENDTYPE);
		setBackButton();
		setRightButton(getString(R.string.CREDIT_MANAGER_NOTATION),new SendTypeNotationClick(this));
		TextView tv_creditno = (TextView) findViewById(R.id.tv_creditno);
		TextView tv_sendtype = (TextView) findViewById(R.id.tv_sendtype);
		tv_creditno.setText(getIntent().getExtras().getString("creditNo"));
		tv_sendtype.setText(getIntent().getExtras().getString("sendType"));
		requestEmailInfo();
	}
	
	void handleEmailCheck(HashMap result){
		String email = (String) result.get("email");
		// With no email on file, this call attaches no listener to the OK button.
		if (StringUtils.isEmpty(email)) {
			DialogUtil.showMessage(this, R.string.CREDIT_MANAGER_GETEMAIL_EMPTY, true);
		} else {
			// 确定按钮
			Button btn_ok = (Button) findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new SendTypeRefreshClick(this));
		}
	}

	final void submitServiceType() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090102";
		request.bodyFields = new String[3][2];
		request.bodyFields[0][0] = "cardNo";
		request.bodyFields[0][1] = getIntent().getExtras().getString("creditNo");
		request.bodyFields[1][0] = "serviceType";
		request.bodyFields[1][1] = "2";
		request.bodyFields[2][0] = "serviceContent";
		// serviceContent is a fixed literal, not built from input; this serviceType is a body
		// field, separate from request.serviceType.
		request.bodyFields[2][1] = "01000000000000000000";
		sendBackgroundRequest(request, listener);
	}
	
	private void requestEmailInfo() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090105";
		request.bodyFields = new String[][] {
				{ "cardNo",
					getIntent().getExtras().getString("creditNo") },
		};
		// This reply goes to SendTypeDataCallback, while the listener field receives the reply to
		// submitServiceType.
		sendBackgroundRequest(request, new SendTypeDataCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_manager_sendtype);
		initViews();
	}

}
