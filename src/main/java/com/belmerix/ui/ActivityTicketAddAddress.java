/*
 * Form for adding a mailing address; its save button passes the address field to
 * SaveAddressListener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;

import java.util.HashMap;

public class ActivityTicketAddAddress extends BaseActivity {
	HashMap		addressMap;
	
	/** 初始化画面 */
	private void initViews() {
		setTitle2("添加邮寄地址");
 		setBackButton();
 		
 		final EditText addressEditText = (EditText)findViewById(R.id.et_address);
 		
 		// A fresh map is made on each initViews call.
 		addressMap = new HashMap();
 		
 		Button btn = (Button)findViewById(R.id.btn_true);
		// The listener gets the EditText itself, so it reads the text at click time, not at build
		// time.
		btn.setOnClickListener(new SaveAddressListener(this, addressEditText));
	}
	
	/** 重载onCreate方法 初始化画面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_add_address_info);
		initViews();
	}
}
