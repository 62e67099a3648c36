/*
 * First step of the personal help flow, which checks card number, name, certificate type and
 * certificate number. setupViews builds two parallel lists from the cached "FP1401|certType" entry
 * in NApplication.valueMap. Each entry's accountName becomes a spinner label and its accountNo
 * goes in accounts at the same index. The entry labelled 公民身份证 is preselected, and
 * IdCardSubmitListener receives the fields, the spinner and that list. submitCertCheck sends a
 * five-field FP1401 request through sendRequest, and PrivateCheckCallback handles the reply.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;

import java.util.ArrayList;

/**
 * 我的网银：验证证件号
 */
public class ActivityHelpPrivateCheck extends BaseActivity {
	
	/**
	 * currentStep is fixed at "1"; the other four values come straight from the arguments.
	 */
	final void submitCertCheck(String certType, String certNo, String customerName, String accountNo) {
		SimpleXmlRequest r = new SimpleXmlRequest();
		r.serviceType = "FP1401";
		r.bodyFields = new String[5][2];
		r.bodyFields[0][0] = "certType";
		r.bodyFields[0][1] = certType;
		r.bodyFields[1][0] = "certNo";
		r.bodyFields[1][1] = certNo;
		r.bodyFields[2][0] = "customerName";
		r.bodyFields[2][1] = customerName;
		r.bodyFields[3][0] = "accountNo";
		r.bodyFields[3][1] = accountNo;
		r.bodyFields[4][0] = "currentStep";
		r.bodyFields[4][1] = "1";
		sendRequest(r, new PrivateCheckCallback(this), false);
	}

	public void setupViews() {
		setTitleRes(R.string.LOGIN_HELP);
		setBackButton();

		ArrayList<String> types = new ArrayList<String>();
		ArrayList<String> accounts = new ArrayList<String>();
		// A missing key or wrong type makes this throw, and the exception is only logged. Both
		// lists then stay empty or partly filled but always the same length, because each pass
		// adds to both.
		try {
			ArrayList<AccountRecord> certTypes = (ArrayList<AccountRecord>) NApplication.valueMap.get("FP1401|certType");
			for (AccountRecord a : certTypes) {
				types.add(a.accountName);
				accounts.add(a.accountNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 卡号
		final EditText etAccount = (EditText) findViewById(R.id.et_account);
		// 姓名
		final EditText etName = (EditText) findViewById(R.id.et_name);

		// 证件类型
		final Spinner spinner = (Spinner) findViewById(R.id.sp_type);
		// The adapter holds only the labels; the matching codes stay in accounts, and a spinner
		// position indexes both.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, types);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// 默认身份证
		for (int i=0; i<types.size(); i++) {
			if ("公民身份证".equals(types.get(i))) {
				spinner.setSelection(i);
				break;
			}
		}
		// 证件号码
		final EditText etNo = (EditText) findViewById(R.id.et_number);
		findViewById(R.id.btn_next).setOnClickListener(new IdCardSubmitListener(this, etAccount, etName, accounts, etNo, spinner));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 后续页面返回 12 时一并关闭
		if (resultCode == 12) {
			setResult(12);
    		finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_private_check);
		setupViews();
	}
}
