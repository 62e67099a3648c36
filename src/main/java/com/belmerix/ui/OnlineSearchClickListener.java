/*
 * Opens ActivityPayOnlineSearchList with the period and account picked on two wheels. Each wheel's
 * current item indexes its own source: times for the period and search.accountList for the
 * account. Both wheels must therefore list their entries in the same order as those sources. The
 * list screen is started for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.view.wheel.WheelView;

class OnlineSearchClickListener implements View.OnClickListener {
	final ActivityPayOnlineSearch search;
	private final String[] times;
	private final WheelView timeWheel;
	private final WheelView accountWheel;

	OnlineSearchClickListener(ActivityPayOnlineSearch activityPayOnlineSearch, String[] times, WheelView timeWheel,
			WheelView accountWheel) {
		this.search = activityPayOnlineSearch;
		this.times = times;
		this.timeWheel = timeWheel;
		this.accountWheel = accountWheel;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("time", times[timeWheel.getCurrentItem()]);
		intent.putExtra("account", (String) search.accountList.get(accountWheel.getCurrentItem()));
		intent.setClass(search, ActivityPayOnlineSearchList.class);
		search.startActivityForResult(intent, 10);
	}
}
