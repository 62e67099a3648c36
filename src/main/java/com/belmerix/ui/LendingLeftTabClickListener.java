/*
 * Switches the deposit-rate result screen to its left tab. ActivityHelper restyles the two buttons
 * for a left selection. The default-rate list is then shown, and the executed-rate list is removed
 * from the layout.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;
import com.belmerix.view.UIListView;

/**
 * 存款利率结果页面左侧标签点击监听类
 * 
 */
class LendingLeftTabClickListener implements View.OnClickListener {
	final ActivityCommonRateLendingRate activity;
	private final Button leftButton;
	private final Button rightButton;
	private final UIListView savePeriodList;
	private final UIListView executeRateList;

	LendingLeftTabClickListener(ActivityCommonRateLendingRate activity, Button leftButton, Button rightButton, UIListView savePeriodList, UIListView executeRateList) {
		this.activity = activity;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.savePeriodList = savePeriodList;
		this.executeRateList = executeRateList;
	}

	public void onClick(View v) {
		ActivityHelper.updateTwoTabs(activity, leftButton, rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
		savePeriodList.setVisibility(View.VISIBLE);
		// GONE rather than INVISIBLE, so the hidden list takes no space.
		// LendingRightTabClickListener performs the mirror of these steps.
		executeRateList.setVisibility(View.GONE);
	}
}
