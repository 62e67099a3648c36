/*
 * Handles a tap on the right tab of the city chooser. It gives the right tab the selected
 * background and the left tab the plain one, then changes which panels and lists are visible.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belmerix.R;

class RightTabClickListener5 implements View.OnClickListener
{
  final ActivityTicketPlaneCityChoose activity;
  private final LinearLayout leftPanel;
  private final Button leftTab;
  private final Button rightTab;
  private final LinearLayout rightPanel;
  private final ListView cityListView;

  RightTabClickListener5(ActivityTicketPlaneCityChoose activity, LinearLayout leftPanel, Button leftTab, Button rightTab, LinearLayout rightPanel, ListView cityListView)
  {
    this.activity = activity;
    this.leftPanel = leftPanel;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
    this.rightPanel = rightPanel;
    this.cityListView = cityListView;
  }

  @Override
  public void onClick(View v) {
    // Nothing happens unless the left panel is hidden at the time.
    if (this.leftPanel.getVisibility() == View.GONE) {
      // The backgrounds are the reverse of those set by the left-tab handler, so only one tab
      // looks selected at a time.
      this.leftTab.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_tab_left));
      this.rightTab.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_tab_right_select));

      this.rightPanel.setVisibility(View.GONE);

      this.leftPanel.setVisibility(View.VISIBLE);
      // The search result list is hidden on every switch that runs.
      this.cityListView.setVisibility(View.GONE);
    }
  }
}
