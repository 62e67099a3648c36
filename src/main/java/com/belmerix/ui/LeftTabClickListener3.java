/*
 * Switches the search screen to its left tab. The three tab buttons are restyled through
 * ActivityHelper, the left panel is shown while the middle and right panels are hidden, and the
 * search button and notice checkbox are made visible.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class LeftTabClickListener3 implements View.OnClickListener {
    final ActivityTicketCheck activity;
    private final Button leftTabButton;
    private final Button middleTabButton;
    private final Button rightTabButton;
    private final View leftPanel;
    private final View middlePanel;
    private final View rightPanel;
    private final Button searchButton;
    private final CheckBox noticeCheckBox;

    /**
     * Each tab listener sets all six views explicitly, so the result does not depend on which tab
     * was shown before the click.
     */
    LeftTabClickListener3(ActivityTicketCheck activity,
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
        ActivityHelper.updateThreeTabs(activity, leftTabButton, middleTabButton, rightTabButton, TabSelect.BTN_TAB_LEFT_SELECT);
        leftPanel.setVisibility(View.VISIBLE);
        // Hiding with GONE rather than INVISIBLE matters, because TicketSearchClickListener
        // chooses which form to search by requiring the other panels to be GONE.
        middlePanel.setVisibility(View.GONE);
        rightPanel.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        noticeCheckBox.setVisibility(View.VISIBLE);
    }
}
