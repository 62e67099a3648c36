/*
 * Refresh button handler: each click asks the activity to request the spot rates again.
 */
package com.belmerix.ui;

import android.view.View;

/**
 * 即期汇率结果页面刷新按钮点击监听类
 * 
 */
class ForeignRateRefreshClickListener implements View.OnClickListener {
    final ActivityCommonRateForeign activity;
	
    ForeignRateRefreshClickListener(ActivityCommonRateForeign activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.requestRates();
	}	
}
