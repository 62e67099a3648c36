/*
 * Dispatches taps on the menu by position. Positions 0 to 3, 5 and 6 open an in-app screen with
 * request code 10, so the menu activity receives a result when that screen finishes. Position 4
 * starts another activity by action string alone and expects no result.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 菜单项点击监听
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityCommon activity;
	
	MenuItemClickListener(ActivityCommon activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The case numbers must match the order of the adapter's items; any other position falls
		// through the switch and does nothing.
		switch (position) {
		case 0: // 利率
			Intent rateIntent = new Intent(activity, ActivityCommonRateMenu.class);
			activity.startActivityForResult(rateIntent, 10);
			break;
		case 1: // 计算器
			Intent intent = new Intent();
			intent.setClass(activity, ActivityCalc.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 2: // 手机充值
			Intent fixIntent = new Intent();
			fixIntent.setClass(activity, ActivityCommonPhoneRecharge.class);
			activity.startActivityForResult(fixIntent, 10);
			break;
		case 3: // 票据查验
			Intent calendarIntent = new Intent();
			calendarIntent.setClass(activity, ActivityTicketCheck.class);
			activity.startActivityForResult(calendarIntent, 10);
			break;
		case 4: // 电影
			System.out.println("movie enter start");
			// The activity is resolved only by this action string through plain startActivity, so
			// it needs an installed activity that declares the action.
			Intent movieIntent = new Intent("cn.ellator.film.launcher");
			activity.startActivity(movieIntent);
			System.out.println("movie enter end");
			break;
		case 5: // 信息推荐
			Intent infoIntent = new Intent();
			infoIntent.setClass(activity, ActivityRecommend.class);
			activity.startActivityForResult(infoIntent, 10);
			break;
		case 6: // 设置
			Intent settingIntent = new Intent();
			settingIntent.setClass(activity, ActivitySetting.class);
			activity.startActivityForResult(settingIntent, 10);
			break;
		}
	}
}
