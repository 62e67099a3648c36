/*
 * Opens the loan-rate screen, ActivityCommonRateLoan, from the rate menu. It is started for a
 * result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 贷款利率点击监听
 * 
 */
class RateMenuLoanClickListener implements View.OnClickListener {
	final ActivityCommonRateMenu menu;
	
	RateMenuLoanClickListener(ActivityCommonRateMenu menu) {
		this.menu = menu;
	}
	
    public void onClick(View v) {
    	// 跳转到贷款利率
    	Intent intent2 = new Intent(menu, ActivityCommonRateLoan.class);
    	menu.startActivityForResult(intent2, 10);  	
    }
}
