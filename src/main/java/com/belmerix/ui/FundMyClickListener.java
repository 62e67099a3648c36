/*
 * Opens the user's fund holdings screen only when UserInfo holds a session token; without one it
 * shows the no-fund-account message and does not navigate.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class FundMyClickListener implements View.OnClickListener {
	final ActivityFund activity;
	FundMyClickListener(ActivityFund a){this.activity=a;}

	@Override
	public void onClick(View v) {
		// 查询我的基金前先判断用户是否登录基金交易系统，即是否有基金账号
		// 从内存中获取基金账号
		if (StringUtils.isEmpty(UserInfo.sessionToken)) {
			DialogUtil.showMessage(activity, R.string.FUND_NO_FUNDNO);
		} else {
			// 跳转到我的基金
			Intent intent = new Intent(activity, ActivityFundMy.class);
			// Uses request code 10, the same code as the other fund navigation listeners.
			activity.startActivityForResult(intent, 10);
		}
	}

}
