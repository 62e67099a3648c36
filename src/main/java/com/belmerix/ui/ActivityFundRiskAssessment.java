/*
 * Shows a risk assessment report and submits it after password confirmation. bindViews labels the
 * level from the riskLevel extra, shows riskLevelDesc and binds the SMS button to a prebuilt S0090
 * request. It also hands the password field to PasswordConfirmClickListener. submitAssessment
 * sends FP0611 with the level, the totalValue and answerList extras, and the given password.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;

public class ActivityFundRiskAssessment extends BaseActivity {
	/**
	 * Indexed by the riskLevel extra, which defaults to 0. A value outside 0 to 5 would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] riskLevelNames = { "未评定", "低风险", "中低风险", "中风险", "中高风险", "高风险" };
	SmsListener callback = new RiskAssessmentCallback(this);

	private void initViews() {
		setTitle2("风险评估报告");
		setBackButton();
		bindViews();
	}
	
	final void bindViews() {
		TextView tvRiskLevel = (TextView) findViewById(R.id.tv_risk_level);
		TextView tvRiskLevelDes = (TextView) findViewById(R.id.tv_risk_level_des);
		tvRiskLevel.setText(riskLevelNames[getIntent().getIntExtra("riskLevel", 0)]);
		tvRiskLevelDes.setText(getIntent().getStringExtra("riskLevelDesc"));

		Button btnSms = (Button) findViewById(R.id.btn_sms);
		EditText etPass = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, etPass);
		// The preview request is built once here, at bind time, so its signed text uses the
		// sessionToken current when the screen opens.
		ActivityHelper.bindRequestClick(this, btnSms, buildPreviewRequest());
		((Button) findViewById(R.id.btn_submit)).setOnClickListener(new PasswordConfirmClickListener(this, etPass));
	}
	
	/**
	 * The tag argument is sent as the password, and passwordType is fixed at "3". riskLevel is
	 * sent as the same integer used for the label, turned into a string. getExtras() must not be
	 * null, because answerList is read from it.
	 */
	final void submitAssessment(String tag) {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0611";
		req.bodyFields = new String[7][2];
		req.bodyFields[0][0] = "riskLevel";
		req.bodyFields[0][1] = getIntent().getIntExtra("riskLevel", 0) + "";
		req.bodyFields[1][0] = "renewFlag";
		req.bodyFields[1][1] = "1";
		req.bodyFields[2][0] = "accountNo";
		req.bodyFields[2][1] = UserInfo.sessionToken;
		req.bodyFields[3][0] = "totalValue";
		req.bodyFields[3][1] = getIntent().getStringExtra("totalValue");
		req.bodyFields[4][0] = "password";
		req.bodyFields[4][1] = tag;
		req.bodyFields[5][0] = "passwordType";
		req.bodyFields[5][1] = "3";
		req.bodyFields[6][0] = "answerList";
		req.bodyFields[6][1] = getIntent().getExtras().getString("answerList");
		sendBackgroundRequest(req, new RiskAssessmentCallback2(this), false);
	}
	
	/**
	 * resultUrl names FP0611, the service that submitAssessment sends. The signed text holds only
	 * accountNo= followed by the session token.
	 */
	private SimpleXmlRequest buildPreviewRequest() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0090";
		req.bodyFields = new String[3][2];
		req.bodyFields[0][0] = "resultUrl";
		req.bodyFields[0][1] = "FP0611";

		req.bodyFields[1][0] = "signedOriginalMsg";
		req.bodyFields[1][1] = "accountNo=" + UserInfo.sessionToken; // 签名原文

		req.bodyFields[2][0] = "subBSN";
		req.bodyFields[2][1] = "1";

		return req;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fund_risk_assessment);
		initViews();
	}
}
