/*
 * Switches the associated-account screen to its left tab and reloads the list from the first page.
 * It sets payTabSelected and protocol type "1", shows the pay list and right panel, and hides the
 * query list and left panel. The right-tab listener does the same with the opposite values.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class AccountTabLeftClickListener implements View.OnClickListener {
	
	final ActivityAssociatedPersonAccount account;
	private final TextView leftPanel; 
	private final TextView rightPanel;
	private final Button leftButton; 
	private final Button rightButton;
	private final View emptyView;
	
	AccountTabLeftClickListener(ActivityAssociatedPersonAccount account, TextView leftPanel, TextView rightPanel, Button leftButton, Button rightButton, View emptyView) {
		this.account = account;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.emptyView = emptyView;
	}
	
	@Override
	public void onClick(View view) {
		account.payTabSelected = true;
		// Protocol type "1" is the value the other listeners read as a payment protocol; the
		// request built by the activity presumably filters on it.
		account.protocolType = "1";
		account.queryListView.setVisibility(View.GONE);
		leftPanel.setVisibility(View.GONE);
		account.payListView.setVisibility(View.VISIBLE);
		rightPanel.setVisibility(View.VISIBLE);
		ActivityHelper.updateTwoTabs(account, leftButton, rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
		// Resetting to page 1 before initPager, which loads the current page, keeps a page number
		// left over from the other tab from carrying into this one.
		account.currentPage = 1;
		emptyView.setVisibility(View.GONE);
		account.emptyMessage = "\u6CA1\u6709\u8BB0\u5f55\uff0c\u60a8\u53ef\u4ee5\u901a\u8fc7\u7f51\u4e0a\u94f6\u884c-\u8d85\u7ea7\u7f51\u94f6\u83dc\u5355\u8fdb\u884c\u4ed6\u884c\u8d26\u6237\u652f\u4ed8\u7c7b\u6388\u6743\u7b7e\u7ea6\u3002";
		account.initPager();
	}
}
