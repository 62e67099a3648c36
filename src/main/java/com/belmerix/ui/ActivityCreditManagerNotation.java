/*
 * Shows the notation layout with a title and back button, and sends no request.
 */
package com.belmerix.ui;

import android.os.Bundle;

import com.belmerix.R;

/**
 * 信用卡邮寄方式说明业务
 * 
 * */
public class ActivityCreditManagerNotation extends BaseActivity {
	
	private void initViews() {
		setTitleRes(R.string.CREDIT_MANAGER_NOTATION);
		setBackButton();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_manager_notation);
		initViews();
	}

}
