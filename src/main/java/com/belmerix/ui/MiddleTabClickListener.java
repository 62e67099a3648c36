/*
 * Switches the search screen to its middle tab. The tab buttons are restyled via ActivityHelper
 * with the middle selection, only the middle panel stays visible, and the search button and notice
 * checkbox are shown.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class MiddleTabClickListener implements View.OnClickListener {
    final ActivityTicketCheck activity;
    private final Button leftTabButton;
    private final Button middleTabButton;
    private final Button rightTabButton;
    private final View leftPanel;
    private final View middlePanel;
    private final View rightPanel;
    private final Button searchButton;
    private final CheckBox noticeCheckBox;

    MiddleTabClickListener(ActivityTicketCheck activity,
                           Button leftTabButton, Button middleTabButton, Button rightTabButton,
                           View leftPanel, View middlePanel, View rightPanel,
                           Button searchButton, CheckBox noticeCheckBox) {
        this.activity = activity;
        this.leftTabButton = leftTabButton;
        this.middleTabButton = middleTabButton;
        this.rightTabButton = rightTabButton;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
        this.searchButton = searchButton;
        this.noticeCheckBox = noticeCheckBox;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.updateThreeTabs(activity, leftTabButton, middleTabButton, rightTabButton, TabSelect.BTN_TAB_MIDDLE_SELECT);
        // TicketSearchClickListener picks the search form by checking which panel is VISIBLE and
        // which are GONE. Hiding with GONE rather than INVISIBLE is what lets it recognise the
        // selected tab.
        leftPanel.setVisibility(View.GONE);
        middlePanel.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.GONE);
        // The search and notice controls are shown again here because the right tab listener hides
        // them.
        searchButton.setVisibility(View.VISIBLE);
        noticeCheckBox.setVisibility(View.VISIBLE);
    }
}
