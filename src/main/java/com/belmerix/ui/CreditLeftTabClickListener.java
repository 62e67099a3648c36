/*
 * Left tab handler of the loan calculator. It marks the left button selected through
 * ActivityHelper.updateTwoTabs, then shows the first panel and hides the second if the first is
 * hidden.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

/** 分页事件监听器：左侧Tab页 */
class CreditLeftTabClickListener implements View.OnClickListener {
	final ActivityCalcCredit owner;
	private final Button firstTab;
	private final Button secondTab;
	private final LinearLayout firstPanel;
	private final LinearLayout secondPanel;

	CreditLeftTabClickListener(ActivityCalcCredit owner, Button firstTab,
			Button secondTab, LinearLayout firstPanel, LinearLayout secondPanel) {
		this.owner = owner;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.firstPanel = firstPanel;
		this.secondPanel = secondPanel;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.updateTwoTabs(owner, firstTab, secondTab,
				TabSelect.BTN_TAB_LEFT_SELECT);
		// When the first panel is already visible, only the tab styling changes, so repeated taps
		// leave the panels as they are.
		if (firstPanel.getVisibility() == View.GONE) {
			firstPanel.setVisibility(View.VISIBLE);
			secondPanel.setVisibility(View.GONE);
		}
	}
}
