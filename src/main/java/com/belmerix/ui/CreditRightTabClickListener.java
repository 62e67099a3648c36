/*
 * Right tab handler of the loan calculator. It marks the right button selected through
 * ActivityHelper.updateTwoTabs with TabSelect.BTN_TAB_RIGHT_SELECT, then adjusts the visibility of
 * the two panels.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

/** 分页事件监听器：右侧Tab页 */
class CreditRightTabClickListener implements View.OnClickListener {
	final ActivityCalcCredit owner;
	private final Button firstTab;
	private final Button secondTab;
	private final LinearLayout firstPanel;
	private final LinearLayout secondPanel;

	CreditRightTabClickListener(ActivityCalcCredit owner, Button firstTab,
			Button secondTab, LinearLayout firstPanel, LinearLayout secondPanel) {
		this.owner = owner;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.firstPanel = firstPanel;
		this.secondPanel = secondPanel;
	}

	@Override
	public void onClick(View v) {
		// Both tab buttons are restyled on every tap, before and regardless of any change to the
		// panels.
		ActivityHelper.updateTwoTabs(owner, firstTab, secondTab,
				TabSelect.BTN_TAB_RIGHT_SELECT);

		if (firstPanel.getVisibility() == View.GONE) {
			secondPanel.setVisibility(View.GONE);
			firstPanel.setVisibility(View.VISIBLE);
		}
	}
}
