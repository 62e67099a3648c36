/*
 * Shows and changes the statement email for one card. The card number and delivery text come from
 * the intent, and a request holding only cardNo then fetches the current email. showEmail displays
 * it and wires a checkbox toggle and a submit button. submitEmail sends the same service type with
 * operation "2" and the new address, and its reply goes to the listener field. Both requests read
 * creditNo from the intent, so the read and the write concern the same card.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

public class ActivityCreditManagerEmail extends BaseActivity {

	private SmsListener listener = new EmailSendCallback(this);

	private void initViews() {
		setTitleRes(R.string.CREDIT_MANAGER_EMAIL);
		setBackButton();
		// The right title button is labelled with the notation string, and its clicks go to
		// NotationClick.
		setRightButton(getString(R.string.CREDIT_MANAGER_NOTATION), new NotationClick(this));
		TextView tv_creditno = (TextView) findViewById(R.id.tv_creditno);
		TextView tv_sendtype = (TextView) findViewById(R.id.tv_sendtype);
		tv_creditno.setText(getIntent().getExtras().getString("creditNo"));
		tv_sendtype.setText(getIntent().getExtras().getString("sendType"));
		requestEmail();
	}
	
	void showEmail(HashMap result){
		TextView tv_email = (TextView) findViewById(R.id.tv_email);//显示原邮箱
		String email = (String) result.get("email");
		// A null or empty address, as judged by StringUtils.isEmpty, is shown as "- -".
		tv_email.setText(StringUtils.isEmpty(email) ? "- -" : email);
		EditText et_new_email = (EditText) findViewById(R.id.et_new_email);
		View layout_cb = findViewById(R.id.layout_cb);
		CheckBox cb = (CheckBox) findViewById(R.id.cb);
		
		//勾选框
		layout_cb.setOnClickListener(new CheckBoxToggle(this,cb));
		//确定按钮
		Button btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new EmailSubmitClick(this,et_new_email,cb));	
	}
	
	private void requestEmail() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090105";
		// Only cardNo is sent; submitEmail adds operation and email to the same service type.
		request.bodyFields = new String[][] {
				{ "cardNo",
						getIntent().getExtras().getString("creditNo") },
		};
		sendBackgroundRequest(request, new EmailResultCallback(this));
	}
	
	final void submitEmail(String email) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090105";
		request.bodyFields = new String[][] {
				{ "cardNo",
						getIntent().getExtras().getString("creditNo") },
				{ "operation", "2" },
				{ "email", email

				}
		};
		sendBackgroundRequest(request, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_manager_email);
		initViews();
	}

}
