/*
 * Screen for setting the SMS dynamic-password transaction limit. onCreate loads the layout, and
 * init queries the current limits with FP0317. LimitQueryCallback hands them to bindData, which
 * wires the inputs and buttons, and then calls queryCardFlag (S0092), whose reply fills the
 * account spinner through bindAccounts. The SMS button validates and sends an S0090 request
 * carrying the values to sign; the OK button validates again and submits FP0318 through
 * submitLimit. useSecurityLimit, set in bindData, decides in both requests which limit field
 * receives the entered amount.
 */
package com.belmerix.ui.personal.transfer;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.ui.BaseActivity;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

public class ActivityTransferLimitSetting extends BaseActivity {

	/**
	 * Starting cap for the entered amount. bindData replaces it with the server's
	 * cstLimitAmt_host_sm and lowers it further for security level 4.
	 */
	double maxLimit = 200000.00;
	/**
	 * accountNo and accountType stay null until AccountSelectListener runs, and are sent in both
	 * requests as they are.
	 */
	String accountNo;
	/**
	 * Set by bindData, and true only for security level 4.
	 */
	Boolean useSecurityLimit = false;
	String accountType;

	/**
	 * Checks run in order and stop at the first failure, each with its own tip: empty amount,
	 * amount above maxLimit, amount equal to zero, then empty payment password. With maxLimit
	 * 50000, for example, "60000" fails the cap check. The amount must parse as a double, or
	 * Double.parseDouble throws NumberFormatException.
	 */
	Boolean validateInput(String sAmt, String sPwd) {
		if ("".equals(sAmt)) {
			DialogUtil.showTip(this, "请输入短信动态密码交易限额");
			return false;
		} else if (Double.parseDouble(sAmt) > maxLimit) {
			DialogUtil
					.showTip(this, "短信动态密码交易限额超过最大上限");
			return false;
		}
		else if (Double.parseDouble(sAmt) == 0) {
			DialogUtil.showTip(this, "请输入正确的金额");
			return false;
		} else if ("".equals(sPwd)) {
			DialogUtil.showTip(this, "请输入支付密码");
			return false;
		}
		return true;
	}

	/**
	 * Only sets the title and back button and starts the limit query. Everything else is wired
	 * after the reply arrives.
	 */
	private void init() {
		this.setTitle2("交易限额设置");
		this.setBackButton();
		queryLimit();
	}

	/**
	 * Builds the FP0318 update with eight fixed fields. With useSecurityLimit, ebAmt (the server's
	 * current e-banking limit) and the entered smAmt go to their own fields. Otherwise the entered
	 * amount becomes the e-banking limit and the SMS limit is sent as "0"; entering 5000 thus
	 * sends cstLimitAmt_eb=5000 and cstLimitAmt_sm=0. The SMS password goes in password with
	 * passwordType 3, and the payment password goes in newPassword.
	 */
	final void submitLimit(String ebAmt, String smAmt, String smsPwd,
			String payPwd) {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0318";
		req.bodyFields = new String[8][2];
		if (useSecurityLimit) {
			req.bodyFields[0][0] = "cstLimitAmt_eb";
			req.bodyFields[0][1] = ebAmt;
			req.bodyFields[1][0] = "cstLimitAmt_sm";
			req.bodyFields[1][1] = smAmt;
		} else {
			req.bodyFields[0][0] = "cstLimitAmt_eb";
			req.bodyFields[0][1] = smAmt;
			req.bodyFields[1][0] = "cstLimitAmt_sm";
			req.bodyFields[1][1] = "0";
		}
		req.bodyFields[2][0] = "password";
		req.bodyFields[2][1] = smsPwd;
		req.bodyFields[3][0] = "passwordType";
		req.bodyFields[3][1] = "3";
		req.bodyFields[4][0] = "accountNo";
		req.bodyFields[4][1] = accountNo;
		req.bodyFields[5][0] = "newPassword";
		req.bodyFields[5][1] = payPwd;
		req.bodyFields[6][0] = "flag";
		req.bodyFields[6][1] = "2";
		req.bodyFields[7][0] = "accountType";
		req.bodyFields[7][1] = accountType;
		sendBackgroundRequest(req, new SettingSuccessCallback(this), false);
	}

	/**
	 * Runs after the limit query succeeds. The limit values arrive as strings and are parsed with
	 * Double.parseDouble, so they must be numeric.
	 */
	void bindData(HashMap response) {
		TextView txtCurrentAmt = (TextView) findViewById(R.id.tv_sms_current_amt);
		EditText txtAmt = (EditText) findViewById(R.id.et_sms_amt);
		DialogUtil.setupAmountInput(txtAmt);

		EditText txtPayPwd = (EditText) findViewById(R.id.et_pay_password);
		ActivityHelper.bindKeyboardHide(this, txtPayPwd);

		maxLimit = Double.parseDouble((String) response
				.get("cstLimitAmt_host_sm"));
		// security level "4": the SMS limit is capped by the e-banking limit
		if ("4".equals(NApplication.session.loginMap.get("security"))) {
			txtCurrentAmt.setText(StringUtils.formatAmountWithCommas((String) response
					.get("cstLimitAmt_sm")));
			double dLimit = Double.parseDouble((String) response
					.get("cstLimitAmt_eb"));
			// Keeps the smaller of the two; a host limit of 200000 and an e-banking limit of 50000
			// give maxLimit 50000.
			maxLimit = maxLimit > dLimit ? dLimit : maxLimit;
			useSecurityLimit = true;
		} else {
			// Below level 4 the e-banking limit is shown as the current value, matching
			// submitLimit, which writes the entered amount to that field.
			txtCurrentAmt.setText(StringUtils.formatAmountWithCommas((String) response
					.get("cstLimitAmt_eb")));
			useSecurityLimit = false;
		}
		// Built after maxLimit is final, so the hint shows the same cap that validateInput
		// enforces.
		txtAmt.setHint("不超过" + StringUtils.formatAmountWithCommas(String.valueOf(maxLimit)));

		Button btnSms = (Button) findViewById(R.id.btn_sms);
		EditText txtPwd = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, txtPwd);
		// Both button listeners get the same response map and read cstLimitAmt_eb from it at click
		// time.
		btnSms.setOnClickListener(new SmsButtonClickListener(this, txtAmt, txtPayPwd,
				btnSms, response));
		Button btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new LimitConfirmClickListener(this, txtPwd, txtAmt,
				txtPayPwd, response));
	}

	/**
	 * Fills the spinner with each account's accountNo. items and response stay index-aligned, so
	 * AccountSelectListener can look up both by position. An empty array gives an empty spinner.
	 */
	void bindAccounts(HashMap[] response) {
		String[] items = new String[response.length];
		for (int i = 0; i < response.length; i++)
			items[i] = (String) response[i].get("accountNo");

		Spinner spinAccount = (Spinner) findViewById(R.id.sp_account);
		ArrayAdapter<String> adap = new ArrayAdapter<String>(this,
				R.layout.spinner, items);
		adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinAccount.setAdapter(adap);
		spinAccount.setOnItemSelectedListener(new AccountSelectListener(this, items,
				response));
	}

	/**
	 * Builds the S0090 request that the SMS button hands to ActivityHelper.bindResendSms.
	 * resultUrl names FP0318. signedOriginalMsg joins the key=value pairs directly, choosing
	 * values the same way submitLimit does. For example, without useSecurityLimit, account 123 and
	 * amount 5000 give "accountNo=123cstLimitAmt_eb=5000cstLimitAmt_sm=0".
	 */
	SimpleXmlRequest buildQueryRequest(String sAmt, String sEbAmt) {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0090";
		req.bodyFields = new String[2][2];
		req.bodyFields[0][0] = "resultUrl";
		req.bodyFields[0][1] = "FP0318";
		req.bodyFields[1][0] = "signedOriginalMsg";
		if (useSecurityLimit) {
			req.bodyFields[1][1] = new StringBuilder(
					"accountNo=").append(accountNo).toString()
					+ "cstLimitAmt_eb=" + sEbAmt + "cstLimitAmt_sm=" + sAmt;
		} else {
			req.bodyFields[1][1] = new StringBuilder(
					"accountNo=").append(accountNo).toString()
					+ "cstLimitAmt_eb=" + sAmt + "cstLimitAmt_sm=0";
		}
		return req;
	}

	/**
	 * FP0317 carries no body fields, and its reply goes to LimitQueryCallback.
	 */
	private void queryLimit() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0317";
		sendBackgroundRequest(req, new LimitQueryCallback(this));
	}

	/**
	 * Asks for accounts with cardFlag 8. It is called from LimitQueryCallback after bindData, so
	 * the spinner is filled only once the limit views are set up.
	 */
	final void queryCardFlag() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0092";
		req.bodyFields = new String[1][2];
		req.bodyFields[0][0] = "cardFlag";
		req.bodyFields[0][1] = "8";
		sendBackgroundRequest(req, new AccountListCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.transfer_amount_limit_setting);

		init();
	}
}
