/*
 * Routes a tap on the credit-card menu grid to a screen chosen by the cell position, starting each
 * one for a result with request code 10. The creditStatus given at construction gates two cells.
 * Opening the notice cell reattaches the given adapter and resets its badge. Positions with no
 * case do nothing.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belmerix.R;
import com.belmerix.adapter.BadgeCountAdapter;
import com.belmerix.util.DialogUtil;

/**
 * Grid点击事件
 * 
 */
class CreditMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityCredit activity;
	private final String creditStatus;
	private final GridView gridView;
	private final BadgeCountAdapter gridAdapter;
	
	CreditMenuItemClickListener(ActivityCredit activity, String creditStatus, GridView gridView, BadgeCountAdapter gridAdapter) {
		this.activity = activity;
		this.creditStatus = creditStatus;
		this.gridView = gridView;
		this.gridAdapter = gridAdapter;
	}
	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = null;
		// Case numbers are tied to grid order, so moving or inserting a cell in the grid means
		// renumbering the matching cases here.
		switch (position) {
		case 0:
			// 我的信用卡
			intent = new Intent(activity, ActivityCreditMy.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 1:
			// 密码管理
			// 信用卡状态为01、11时不能进入
			if ("01".equals(creditStatus) || "11".equals(creditStatus)) {
				DialogUtil.showMessage(activity, R.string.CREDIT_MY_INSET_TYPE_ERR);
				return;
			}
			intent = new Intent();
			intent.setClass(activity, ActivityCreditInset.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 2:
			// 账户协议
			intent = new Intent();
			intent.setClass(activity, ActivityCreditAgreement.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 3:
			// 分期明细
			intent = new Intent();
			intent.setClass(activity, ActivityCreditInstallment.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 4:
			// 尊享专递
			intent = new Intent();
			intent.setClass(activity, ActivityCreditZunshangXpress.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 5:
			// 现金支票
			// 信用卡状态为01、11时不能进入
			if ("01".equals(creditStatus) || "11".equals(creditStatus)) {
				// Same status gate as the password cell, with its own message. Returning early
				// means no intent is started.
				DialogUtil.showMessage(activity, R.string.CREDIT_MY_CASH_TYPE_ERR);
				return;
			}
			intent = new Intent();
			intent.setClass(activity, ActivityCreditCash.class);
			activity.startActivityForResult(intent, 10);
			break;		
		case 6:
			// 网络交易
			intent = new Intent();
			intent.setClass(activity, ActivityCreditOnline.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 7:
			// 账户管理
			intent = new Intent();
			intent.setClass(activity, ActivityCreditManager.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 8:
			// 积分查询
			intent = new Intent();
			intent.setClass(activity, ActivityCreditIntegral.class);
			activity.startActivityForResult(intent, 10);
			break;
		case 9:
			// 公告
			gridView.setAdapter(gridAdapter);
			gridAdapter.resetBadge();
			intent = new Intent();
			Bundle bundle = new Bundle();
			// The notices screen receives its type through the extras bundle under the
			// documentType key.
			bundle.putString("documentType", "7");
			intent.putExtras(bundle);
			intent.setClass(activity, ActivityAnnouncement.class);
			activity.startActivityForResult(intent,10);
			break;
		case 10:
			//设置摇一摇
			intent = new Intent();
			//跳转到摇一摇页面
			intent.setClass(activity, ActivityTransferShake.class);
			intent.putExtra("cardType", "CR");
			activity.startActivityForResult(intent, 10);
			break;
		default:
			break;
		}
	}
}
