/*
 * Handles a tap on the left tab of the city chooser. It marks the left tab as selected and the
 * right tab as unselected, shows the left panel, and hides both the right panel and the search
 * result list.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belmerix.R;

class LeftTabClickListener4 implements View.OnClickListener {
	final ActivityTicketPlaneCityChoose activity;
	private final LinearLayout leftPanel;
	private final Button leftTab;
	private final Button rightTab;
	private final LinearLayout rightPanel;
	private final ListView cityListView;

	LeftTabClickListener4(ActivityTicketPlaneCityChoose activity,
			LinearLayout leftPanel, Button leftTab, Button rightTab,
			LinearLayout rightPanel, ListView cityListView) {
		this.activity = activity;
		this.leftPanel = leftPanel;
		this.leftTab = leftTab;
		this.rightTab = rightTab;
		this.rightPanel = rightPanel;
		this.cityListView = cityListView;
	}

	@Override
	public void onClick(View v) {

		// The click does anything only while the left panel is hidden, so tapping an
		// already-selected tab has no effect.
		if (this.leftPanel.getVisibility() == View.GONE) {
			// The selected background goes on the left tab and the plain one on the right, so the
			// two tabs always show opposite states after a switch.
			leftTab.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.btn_tab_left_select));
			this.rightTab.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.btn_tab_right));
			this.rightPanel.setVisibility(View.GONE);
			this.leftPanel.setVisibility(View.VISIBLE);
			// The result list is hidden as well, so a search that is still showing does not cover
			// the panel that was just shown.
			this.cityListView.setVisibility(View.GONE);
		}
	}
}
