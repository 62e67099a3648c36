/*
 * Debit card branch of the help flow. It shows card number, name and certificate number from
 * Intent extras and takes a value from the et_pay_pass field plus a new password entered twice.
 * All three fields are bound to ActivityHelper.bindKeyboardHide and handed to
 * DepositFormClickListener. submitDeposit rebuilds the identity rows from the same extras, adds
 * the two password arguments and sends a six-field FP1402 request. The new password is also given
 * to DepositPasswordCallback.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;

/**
 * 我的网银：储蓄卡验证并设置密码
 */
public class ActivityHelpPrivateDeposit extends BaseActivity {
	
	/**
	 * Four of the six rows come from extras, so the screen before must supply certType, certNo,
	 * customerName and accountNo or those values are null. accountPwd goes out as
	 * "accountPassword" and pwd as "password".
	 */
	void submitDeposit(String accountPwd, String pwd) {
		SimpleXmlRequest r = new SimpleXmlRequest();
		r.serviceType = "FP1402";
		r.bodyFields = new String[6][2];
		r.bodyFields[0][0] = "certType";
		r.bodyFields[0][1] = getIntent().getStringExtra("certType");
		r.bodyFields[1][0] = "certNo";
		r.bodyFields[1][1] = getIntent().getStringExtra("certNo");
		r.bodyFields[2][0] = "customerName";
		r.bodyFields[2][1] = getIntent().getStringExtra("customerName");
		r.bodyFields[3][0] = "accountNo";
		r.bodyFields[3][1] = getIntent().getStringExtra("accountNo");
		r.bodyFields[4][0] = "accountPassword";
		r.bodyFields[4][1] = accountPwd;
		r.bodyFields[5][0] = "password";
		r.bodyFields[5][1] = pwd;
		sendRequest(r, new DepositPasswordCallback(this, pwd), false);
	}

	public void setupViews() {
		setTitleRes(R.string.LOGIN_HELP);
		setBackButton();

		// 卡号
		TextView etAccount = (TextView) findViewById(R.id.tv_account);
		// 姓名
		TextView tvName = (TextView) findViewById(R.id.tv_name);
		// 证件号码
		TextView tvNo = (TextView) findViewById(R.id.tv_number);
		EditText etCode = (EditText) findViewById(R.id.et_pay_pass);
		ActivityHelper.bindKeyboardHide(this, etCode);
		EditText etPwd = (EditText) findViewById(R.id.et_search_pass);
		ActivityHelper.bindKeyboardHide(this, etPwd);
		EditText etCfm = (EditText) findViewById(R.id.et_search_pass_confirm);
		ActivityHelper.bindKeyboardHide(this, etCfm);
		// The displayed values are the same extras that submitDeposit sends, so what the user sees
		// matches the request.
		etAccount.setText(getIntent().getStringExtra("accountNo"));
		tvName.setText(getIntent().getStringExtra("customerName"));
		tvNo.setText(getIntent().getStringExtra("certNo"));
		findViewById(R.id.btn_ok).setOnClickListener(new DepositFormClickListener(this, etCode, etPwd, etCfm));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_private_deposit);
		setupViews();
	}
}
