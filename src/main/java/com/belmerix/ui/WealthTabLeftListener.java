/*
 * Asset tab of the wealth screen: it swaps which panel is visible, rewrites the shared header and
 * marks the left button as selected; the right-tab handler does the reverse on the same kinds of
 * views.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class WealthTabLeftListener implements View.OnClickListener {
    final ActivityWealth activity;
    private final ListView listView;
    private final LinearLayout layout;
    private final TextView titleText;
    private final Button leftButton;
    private final Button rightButton;

    WealthTabLeftListener(ActivityWealth activity, ListView listView, LinearLayout layout, TextView titleText, Button leftButton, Button rightButton) {
        this.activity = activity;
        this.listView = listView;
        this.layout = layout;
        this.titleText = titleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Asset tab: the list view is hidden and the layout shown. The header names asset kinds in
        // RMB equivalent.
        this.listView.setVisibility(View.GONE);
        this.layout.setVisibility(View.VISIBLE);
        this.titleText.setText("资产种类   等值（折人民币）");
        // Both buttons go to updateTwoTabs with the left-select flag, so one call handles the
        // selected state of the pair.
        ActivityHelper.updateTwoTabs(this.activity, this.leftButton, this.rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
    }
}
