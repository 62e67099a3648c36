/*
 * Shows the recharge details passed in the intent, lets the user choose a paying account, and
 * sends the confirmation request. isSpecialLogon picks the mode. In that mode, code and date rows
 * appear, the SMS button and password labels change, and the account request uses another service
 * type. confirmRecharge also adds cvv2 and validPeriod in that mode. Account numbers and account
 * types arrive as two intent lists; the numbers fill the spinner, and both lists go to the submit
 * listener. The session id is read from the "paySessintId" extra.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;

/* 手机号码充值确认 */
public class ActivityCommonPhoneRechargeConfirm extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_phone_recharge_confirm);
		setupViews();
	}

	private void setupViews() {
		setTitleRes(R.string.COMMON_PHONE_RECHARGE);
		setBackButton();
		TextView tvNumber = (TextView) findViewById(R.id.tv_number);
		TextView tvAmount = (TextView) findViewById(R.id.tv_amount);
		TextView tvSale = (TextView) findViewById(R.id.tv_sale);
		TextView tvRellAmount = (TextView) findViewById(R.id.tv_relamount);
		tvNumber.setText(getIntent().getStringExtra("mobileNo"));// 手机充值号码
		tvAmount.setText(StringUtils.formatAmountWithCommas(getIntent()
				.getStringExtra("orderAmount")));// 充值金额
		tvSale.setText(getIntent().getStringExtra("arp_value"));// 优惠比例
		tvRellAmount.setText(StringUtils.formatAmountWithCommas(getIntent()
				.getStringExtra("payorderAmount")));// 实收金额
		// Both lists come from extras; the spinner shows only account numbers, while accountTypes
		// reaches the submit listener together with the spinner.
		ArrayList list_a = getIntent().getStringArrayListExtra("accountNos");
		ArrayList list_t = getIntent().getStringArrayListExtra("accountTypes");
		Spinner spAccount = (Spinner) findViewById(R.id.sp_account);
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.spinner,list_a);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spAccount.setAdapter(aa);

		EditText etCode = (EditText) findViewById(R.id.et_code);
		EditText etDate = (EditText) findViewById(R.id.et_date);
		Button btnSMS = (Button) findViewById(R.id.btn_sms);
		// The request is built once here and bound to the SMS button, so its service type reflects
		// the mode at setup time.
		ActivityHelper.bindRequestClick(this, btnSMS, buildAccountRequest(),true);

		if (isSpecialLogon()) {
			View viewCode = (View) findViewById(R.id.viewline_code);
			View trCode = (View) findViewById(R.id.tr_code);
			View viewDate = (View) findViewById(R.id.viewline_date);
			View trDate = (View) findViewById(R.id.tr_date);
			viewCode.setVisibility(View.VISIBLE);
			trCode.setVisibility(View.VISIBLE);
			viewDate.setVisibility(View.VISIBLE);
			trDate.setVisibility(View.VISIBLE);

			TextView tvPassTitle = (TextView) findViewById(R.id.tv_pass_title);
			TextView tvPassLabel = (TextView) findViewById(R.id.tv_pass_label);
			EditText etPass = (EditText) findViewById(R.id.et_pass);

			btnSMS.setText("获取验证码");
			tvPassTitle.setText("输入附加验证码");
			tvPassLabel.setText("验证码");
			etPass.setHint("请输入验证码");
		}
		// Looked up again because the variable inside the if block is out of scope here; the
		// keyboard binding applies in both modes.
		EditText etPass = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, etPass);
		
		Button btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(new RechargeConfirmClickListener(this, etCode, etDate, etPass, list_a, spAccount, list_t));
	}

	SmsListener responseCallback = new RechargeConfirmCallback(this);

	final void confirmRecharge(String acctNo, String password, String accountType, String cvv2, String validPeriod) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FCZ003";
		// The array size follows the same test as the optional fields below: 7 rows with cvv2 and
		// validPeriod, 5 without. Both calls read the same intent and login name, so they agree.
		if (isSpecialLogon()) {
			request.bodyFields = new String[7][2];
		} else {
			request.bodyFields = new String[5][2];
		}

		request.bodyFields[0][0] = "acctNo";
		request.bodyFields[0][1] = acctNo;

		request.bodyFields[1][0] = "password";
		request.bodyFields[1][1] = password;

		request.bodyFields[2][0] = "accountType";
		request.bodyFields[2][1] = accountType;

		request.bodyFields[3][0] = "passwordType";
		request.bodyFields[3][1] = "3";

		request.bodyFields[4][0] = "EMP_SID";
		request.bodyFields[4][1] = this.getIntent().getExtras().getString("paySessintId");

		if (isSpecialLogon()) {
			request.bodyFields[5][0] = "cvv2";
			request.bodyFields[5][1] = cvv2;

			request.bodyFields[6][0] = "validPeriod";
			request.bodyFields[6][1] = validPeriod;
		}
		DialogUtil.showLoading(this);
		RequestManager.getInstance().sendCheckedPaymentFlag(request,
				responseCallback, false);
	}
	
	private SimpleXmlRequest buildAccountRequest(){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = isSpecialLogon() ? "FY0302" : "FY0301";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0]= "EMP_SID";
		request.bodyFields[0][1]= this.getIntent().getExtras().getString("paySessintId");
		return request;
	}
	
	/**
	 * Returns true when UserInfo.loginName is "11", which is checked even without extras.
	 * Otherwise it is true only when the "logonType" extra is exactly "C"; an absent extra leaves
	 * tmp empty or null, which gives false.
	 */
	public boolean isSpecialLogon(){
		String tmp ="";
		if(null!=getIntent() && null!=getIntent().getExtras())
			tmp = this.getIntent().getStringExtra("logonType");
		
		if("11".equals(UserInfo.loginName))
			return true;
		return "C".equals(tmp);
	}
}
