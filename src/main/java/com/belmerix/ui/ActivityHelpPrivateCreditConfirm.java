/*
 * Last credit-card step. It shows the card number and name from Intent extras and takes an SMS
 * code plus a password entered twice. Each of the three input fields is registered with
 * ActivityHelper.bindKeyboardHide, and ConfirmClickListener gets all three. submitConfirm sends
 * the code, the accountNo extra as "cardNo" and the password as an FP1404 request, and the same
 * password is also passed to SetPasswordCallback.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;

/**
 * 我的网银：信用卡设置密码
 */
public class ActivityHelpPrivateCreditConfirm extends BaseActivity {
	
	/**
	 * Only one password goes out; the confirm field's value is not in the request body.
	 */
	void submitConfirm(String sms, String pwd) {
		SimpleXmlRequest r = new SimpleXmlRequest();
		r.serviceType = "FP1404";
		r.bodyFields = new String[3][2];
		r.bodyFields[0][0] = "validateCode";
		r.bodyFields[0][1] = sms;
		r.bodyFields[1][0] = "cardNo";
		r.bodyFields[1][1] = getIntent().getStringExtra("accountNo");
		r.bodyFields[2][0] = "password";
		r.bodyFields[2][1] = pwd;
		sendRequest(r, new SetPasswordCallback(this, pwd), false);
	}

	public void setupViews() {
		setTitleRes(R.string.LOGIN_HELP);
		setBackButton();

		// 卡号
		TextView etAccount = (TextView) findViewById(R.id.tv_account);
		// 姓名
		TextView tvName = (TextView) findViewById(R.id.tv_name);
		// 短信验证码
		EditText etCode = (EditText) findViewById(R.id.et_sms);
		ActivityHelper.bindKeyboardHide(this, etCode);
		EditText etPwd = (EditText) findViewById(R.id.et_search_pass);
		ActivityHelper.bindKeyboardHide(this, etPwd);
		EditText etCfm = (EditText) findViewById(R.id.et_search_pass_confirm);
		ActivityHelper.bindKeyboardHide(this, etCfm);
		// accountNo is shown here and also read again in submitConfirm, so the extra must be
		// present for both.
		etAccount.setText(getIntent().getStringExtra("accountNo"));
		tvName.setText(getIntent().getStringExtra("customerName"));
		// 提交按钮
		findViewById(R.id.btn_ok).setOnClickListener(new ConfirmClickListener(this, etCode, etPwd, etCfm));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_private_credit_confirm);
		setupViews();
	}
}
