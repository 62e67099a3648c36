/*
 * Credit card branch of the help flow. It shows the card number, name and certificate number
 * carried as Intent extras from the previous screen. The user enters birth date, mobile and
 * telephone, and CreditFormClickListener receives those three fields. submitCredit combines the
 * entered values with the certType, certNo and accountNo extras into a six-field FP1403 request
 * answered by CreditQueryCallback. A result of 12 from a later page is passed on and closes this
 * one.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;

/**
 * 我的网银：信用卡查询资料
 */
public class ActivityHelpPrivateCredit extends BaseActivity {
	
	/**
	 * Keys and sources don't line up by name: the accountNo extra goes out as "cardNo" and birth
	 * as "birthDay". A missing extra leaves that row's value null.
	 */
	void submitCredit(String birth, String tel, String familyMobile) {
		SimpleXmlRequest r = new SimpleXmlRequest();
		r.serviceType = "FP1403";
		r.bodyFields = new String[6][2];
		r.bodyFields[0][0] = "certType";
		r.bodyFields[0][1] = getIntent().getStringExtra("certType");
		r.bodyFields[1][0] = "certNo";
		r.bodyFields[1][1] = getIntent().getStringExtra("certNo");
		r.bodyFields[2][0] = "tel";
		r.bodyFields[2][1] = tel;
		r.bodyFields[3][0] = "cardNo";
		r.bodyFields[3][1] = getIntent().getStringExtra("accountNo");
		r.bodyFields[4][0] = "birthDay";
		r.bodyFields[4][1] = birth;
		r.bodyFields[5][0] = "familyMobileno";
		r.bodyFields[5][1] = familyMobile;
		sendRequest(r, new CreditQueryCallback(this), false);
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
		// 出生年月日
		EditText etBirth = (EditText) findViewById(R.id.et_birth_date);
		EditText etCellPhone = (EditText) findViewById(R.id.et_cell_phone);
		EditText etTelePhone = (EditText) findViewById(R.id.et_tele_phone);
		// These views only repeat what the previous screen passed in. customerName is displayed
		// here but is not part of the FP1403 body.
		etAccount.setText(getIntent().getStringExtra("accountNo"));
		tvName.setText(getIntent().getStringExtra("customerName"));
		tvNo.setText(getIntent().getStringExtra("certNo"));
		findViewById(R.id.btn_ok).setOnClickListener(new CreditFormClickListener(this, etBirth, etCellPhone, etTelePhone));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 后续页面返回 12 时一并关闭
		if (resultCode == 12) {
			// Returning 12 lets the earlier help pages close in turn.
			setResult(12);
    		finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_private_credit);
		setupViews();
	}
}
