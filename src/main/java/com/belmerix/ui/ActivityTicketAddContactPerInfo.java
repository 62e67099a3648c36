/*
 * Form for adding a contact person: a name field and the et_id field are passed to
 * SaveContactListener when the confirm button is pressed.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTicketAddContactPerInfo extends BaseActivity {
	ArrayList contactList= null;
	HashMap contactMap;
	/** 初始化画面 */
	private void initViews() {
		setTitleRes(R.string.CONTACTPER_INFO_LIST);
 		setBackButton();
 		
        final EditText contactName =(EditText)findViewById(R.id.et_name);
 		// The field named contactCity is bound to the et_id view, and it is passed to the listener
 		// as its second field.
 		final EditText contactCity =(EditText)findViewById(R.id.et_id);
 		
 		contactMap=new HashMap();
 		
 		Button btn = (Button)findViewById(R.id.btn_true);
		// Both fields are passed as views, so the listener reads their text when clicked.
		btn.setOnClickListener(new SaveContactListener(this, contactName, contactCity));
	}
	
	/** 重载onCreate方法 初始化画面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_add_contectper_info);
		initViews();
	}
}
