/*
 * Opens the bottom-tab home screen on click, then sets result code 12 and finishes the detail
 * screen so that its caller receives that code.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.view.UIBottomTabView;

/** 返回主界面监听器 */
class BackToHomeClickListener implements View.OnClickListener {
	final ActivityFinancialSupermarketDetail activity;
	
	BackToHomeClickListener(ActivityFinancialSupermarketDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity,UIBottomTabView.class);
		activity.startActivityForResult(intent,10);
		
		this.activity.setResult(12);
		this.activity.finish();
	}

}
