/*
 * Shows a menu screen whose rows rlOne, rlTwo and rlThree each get a separate click listener built
 * with this activity; nothing else is loaded.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belmerix.R;

/* 利率查询 */
public class ActivityCommonRateMenu extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_rate_menu);
		setupViews();
	}
	
	private void setupViews(){
		setTitleRes(R.string.COMMON_RATE_MENU);
		setBackButton();

		((RelativeLayout) findViewById(R.id.rlOne)).setOnClickListener(new RateMenuLendingClickListener(this));
		((RelativeLayout) findViewById(R.id.rlTwo)).setOnClickListener(new RateMenuLoanClickListener(this));
		((RelativeLayout) findViewById(R.id.rlThree)).setOnClickListener(new RateMenuForeignClickListener(this));
	}
}
