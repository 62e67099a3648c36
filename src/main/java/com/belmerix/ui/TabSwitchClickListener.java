/*
 * On click, switches the account info screen to its list view. The content layout and placeholder
 * are hidden and the list is shown, then both tab buttons are restyled with the left one selected.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class TabSwitchClickListener implements View.OnClickListener {

	final ActivityAccountInfo activity;
	private final RelativeLayout contentLayout;
	private final ListView listView;
	private final View placeholderView;
	private final Button leftTabButton;
	private final Button rightTabButton;
	
	TabSwitchClickListener (ActivityAccountInfo activity, 
			RelativeLayout contentLayout, 
			ListView listView, 
			View placeholderView, 
			Button leftTabButton, 
			Button rightTabButton) {
		this.activity = activity;
		this.contentLayout = contentLayout;
		this.listView = listView;
		this.placeholderView = placeholderView;
		this.leftTabButton = leftTabButton;
		this.rightTabButton = rightTabButton;
	}
	
	@Override
	public void onClick(View v) {
		// GONE rather than INVISIBLE removes the hidden views from layout, so the list can take
		// their space.
		contentLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		placeholderView.setVisibility(View.GONE);
		ActivityHelper.updateTwoTabs(this.activity,
				this.leftTabButton,this.rightTabButton,
				TabSelect.BTN_TAB_LEFT_SELECT);
	}

}
