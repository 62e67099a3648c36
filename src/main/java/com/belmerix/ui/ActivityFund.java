/*
 * Shows a menu screen with four layout rows. Each row gets its own click listener, built with this
 * activity. Those listener classes decide what each row opens.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belmerix.R;

public class ActivityFund extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund);

		bindViews();
	}

	/**
	 * Must run after setContentView in onCreate, because findViewById returns null until the
	 * layout is inflated, and setOnClickListener on null would throw.
	 */
	private void bindViews() {
		setTitleRes(R.string.FUND);
		setBackButton();

		((RelativeLayout) findViewById(R.id.rl_top)).setOnClickListener(new FundMyClickListener(this));
		((RelativeLayout) findViewById(R.id.rl_middle)).setOnClickListener(new FundSupermarketClickListener(this));
		((RelativeLayout) findViewById(R.id.rl_bottom)).setOnClickListener(new FundTransactionQueryClickListener(this));

		((RelativeLayout) findViewById(R.id.rl_questionnaire)).setOnClickListener(new FundQuestionnaireClickListener(this));
	}
}
