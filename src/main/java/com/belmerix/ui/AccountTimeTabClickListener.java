/*
 * Handles a tap on the right-hand tab of the account info screen. It clears the right list, swaps
 * the list view for the time-range layout and marks the right tab selected. It then fills the time
 * spinner with four period choices, and a selection there starts a refresh query through
 * QueryRefreshListener.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class AccountTimeTabClickListener implements View.OnClickListener {
    final ActivityAccountInfo activity;
    private final ListView listView;
    private final RelativeLayout layout;
    private final Button leftTabButton;
    private final Button rightTabButton;
    AccountTimeTabClickListener(ActivityAccountInfo a, ListView lv, RelativeLayout l, Button ltb, Button rtb){this.activity=a;this.listView=lv;this.layout=l;this.leftTabButton=ltb;this.rightTabButton=rtb;}
	@Override
	public void onClick(View v) {
		// Detaching the adapter empties the previous results before the layout switch, so stale
		// rows are not shown while a new period is chosen.
		activity.rightList.setAdapter(null);
		listView.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
		ActivityHelper.updateTwoTabs(activity, leftTabButton, rightTabButton,
				TabSelect.BTN_TAB_RIGHT_SELECT);

		activity.typeSpinner = (Spinner) activity.findViewById(R.id.sp_account_time);
		String[] accountNumbers = new String[] { " 10 天", "一个月",
				"两个月", "三个月" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                activity, R.layout.spinner,
				accountNumbers);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.typeSpinner.setAdapter(adapter);
		activity.typeSpinner.setOnItemSelectedListener(new QueryRefreshListener(this));
	}

}
