/*
 * Menu screen for the financial calculators; its two rows open the deposit calculator and the loan
 * calculator through their click listeners.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belmerix.R;

/**
 * 理财计算器
 * 
 */
public class ActivityCalc extends BaseActivity {


	private void initView() {
		setTitleRes(R.string.COMMON_CALC);
		setBackButton();

		RelativeLayout rl_deposit = (RelativeLayout) this.findViewById(R.id.rl_deposit);
		RelativeLayout rl_credit = (RelativeLayout) this.findViewById(R.id.rl_credit);
		rl_deposit.setOnClickListener(new OpenDepositCalcListener(this));
		rl_credit.setOnClickListener(new OpenCreditCalcListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calc);
		initView();
	}

}
