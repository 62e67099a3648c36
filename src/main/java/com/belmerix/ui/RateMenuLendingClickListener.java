/*
 * Opens the deposit-rate screen, ActivityCommonRateLendingRate, from the rate menu. It is started
 * for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 存款利率点击监听
 * 
 * 
 */
class RateMenuLendingClickListener implements View.OnClickListener {
	final ActivityCommonRateMenu menu;
	
	RateMenuLendingClickListener(ActivityCommonRateMenu menu) {
		this.menu = menu;
	}
	
    public void onClick(View v) {
    	// 跳转到存款利率
    	Intent intent1 = new Intent(menu, ActivityCommonRateLendingRate.class);
    	menu.startActivityForResult(intent1, 10);
    }
}
