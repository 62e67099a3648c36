/*
 * Opens the spot exchange-rate screen, ActivityCommonRateForeign, from the rate menu. It is
 * started for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 结售汇汇率点击监听
 * 
 */
class RateMenuForeignClickListener implements View.OnClickListener {
	final ActivityCommonRateMenu menu;
	
	RateMenuForeignClickListener(ActivityCommonRateMenu menu) {
		this.menu = menu;
	}
	
    public void onClick(View v) {
    	// 跳转到即期汇率
    	Intent intent3 = new Intent(menu, ActivityCommonRateForeign.class);
    	menu.startActivityForResult(intent3, 10);    	
    }
}
