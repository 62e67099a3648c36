/*
 * Restyles the three tab labels whenever the tab host changes tab. The chosen tab gets its
 * selected background and white text, and the other two get their normal background and gray text.
 * The ids compared are the tab tags fixedTab, rollTab and currentTab, and the left, middle and
 * right backgrounds match the labels' positions.
 */
package com.belmerix.ui;

import android.widget.TabHost;
import android.widget.TextView;

import com.belmerix.R;

/**
 * 切换Tab事件监听器
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final ActivityFinancialSupermarket activity;
	private final TextView fixedTab;
	private final TextView rollTab;
	private final TextView currentTab;
	
	TabChangeListener(ActivityFinancialSupermarket activity, 
			TextView fixedTab, 
			TextView rollTab, 
			TextView currentTab) {
		this.activity = activity;
		this.fixedTab = fixedTab;
		this.rollTab = rollTab;
		this.currentTab = currentTab;
	}
	
	@Override
	public void onTabChanged(String tabId) {
        // Each branch restyles all three labels rather than only the old and new tab, so the
        // outcome does not depend on the previous selection. A tag other than the three listed
        // matches no branch and leaves every label unchanged.
        if("fixedTab".equals(tabId)) {
        	fixedTab.setBackgroundResource(R.drawable.btn_tab_left_select);
        	fixedTab.setTextColor(activity.getResources().getColor(R.drawable.white));
        	rollTab.setBackgroundResource(R.drawable.btn_tab_middle);
        	rollTab.setTextColor(activity.getResources().getColor(R.drawable.gray));
        	currentTab.setBackgroundResource(R.drawable.btn_tab_right);
        	currentTab.setTextColor(activity.getResources().getColor(R.drawable.gray));
        } else if("rollTab".equals(tabId)) {
        	fixedTab.setBackgroundResource(R.drawable.btn_tab_left);
        	fixedTab.setTextColor(activity.getResources().getColor(R.drawable.gray));
        	rollTab.setBackgroundResource(R.drawable.btn_tab_middle_select);
        	rollTab.setTextColor(activity.getResources().getColor(R.drawable.white));
        	currentTab.setBackgroundResource(R.drawable.btn_tab_right);
        	currentTab.setTextColor(activity.getResources().getColor(R.drawable.gray));
        } else if("currentTab".equals(tabId)) {
        	fixedTab.setBackgroundResource(R.drawable.btn_tab_left);
        	fixedTab.setTextColor(activity.getResources().getColor(R.drawable.gray));
        	rollTab.setBackgroundResource(R.drawable.btn_tab_middle);
        	rollTab.setTextColor(activity.getResources().getColor(R.drawable.gray));
        	currentTab.setBackgroundResource(R.drawable.btn_tab_right_select);
        	currentTab.setTextColor(activity.getResources().getColor(R.drawable.white));
        }
	}

}
