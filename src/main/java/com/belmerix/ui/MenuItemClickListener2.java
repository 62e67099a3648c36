/*
 * Maps a tap on the login screen's drawer menu to an activity by row position, then closes the
 * drawer. Position 4 instead shows a non-cancelable notice whose buttons are
 * LaunchAppOrDownloadListener and CancelDialogListener3. Activities start with request code 10.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SlidingDrawer;

class MenuItemClickListener2 implements AdapterView.OnItemClickListener {
	private final SlidingDrawer drawer;
	final ActivityLogin login; 

	MenuItemClickListener2(ActivityLogin activityLogin, SlidingDrawer drawer) {
		this.login = activityLogin;
		this.drawer = drawer;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent();
		// Positions are fixed, so reordering the menu rows needs matching changes here.
		switch (position) {
		case 0: // 在线帮助
			intent.setClass(login, ActivityHelpMenu.class);
			break;

		case 1: // 理财超市
			intent.setClass(login, ActivityFinancialSupermarket.class);
			break;

		case 2: // 电信充值
			intent.setClass(login, ActivityCommonPhoneRecharge.class);
			break;

		case 3: // 网点查询
			intent.setClass(login, ActivityBranchSearch.class);
			intent.putExtra("isMenu", "true");
			break;

		case 4: // 聚划算，先弹出提示
			// A null intent is the signal below to show the notice instead of starting an
			// activity.
			intent = null;
			break;
		case 5:

			System.out.println("movie enter start");
			// An action-only intent, resolved by the system rather than by a class in this app.
			intent = new Intent("cn.ellator.film.launcher");
			break;

		case 6:
			intent = new Intent();
			intent.setClass(login, ActivityTicketCheck.class);
			break;
		case 7: // 试算器
			intent = new Intent();
			intent.setClass(login, ActivityCalc.class);
			break;

		case 8: // 汇率查询
			intent = new Intent(login, ActivityCommonRateMenu.class);
			break;
		case 9: // 好友推荐
			intent.setClass(login, ActivityRecommend.class);
			break;

		case 10: // 设置
			intent.setClass(login, ActivitySetting.class);
			break;

		default:
			break;
		}

		if (intent != null) {
			login.startActivityForResult(intent, 10);
		} else {
			// setCancelable(false) means the notice closes only through its two buttons.
			new AlertDialog.Builder(login)
				.setTitle("温馨提示")
				.setMessage("本链接将为您提供聚划算服务，如遇售后服务、商品质量等问题，请致电聚划算客户服务热线0571-88158198，祝您购物愉快！")
				.setPositiveButton("确定", new LaunchAppOrDownloadListener(this))
				.setNegativeButton("取消", new CancelDialogListener3(this))
				.setCancelable(false)
				.show();
		}

		// The drawer closes on both branches, whether an activity starts or the notice shows.
		drawer.close();
	}

}
