/*
 * Debt tab of the wealth screen: hides the asset layout, shows the debt list view, sets the header
 * to debt kinds in RMB equivalent and marks the right button as selected.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class WealthTabRightListener implements View.OnClickListener {
    final ActivityWealth activity;
    private final LinearLayout layout;
    private final ListView listView;
    private final TextView titleText;
    private final Button leftButton;
    private final Button rightButton;

    WealthTabRightListener(ActivityWealth activity, LinearLayout layout, ListView listView, TextView titleText, Button leftButton, Button rightButton) {
        this.activity = activity;
        this.layout = layout;
        this.listView = listView;
        this.titleText = titleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // GONE rather than INVISIBLE frees the layout's space for the list shown next.
        this.layout.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.titleText.setText("负债种类   等值（折人民币）");
        ActivityHelper.updateTwoTabs(this.activity, this.leftButton, this.rightButton, TabSelect.BTN_TAB_RIGHT_SELECT);
    }
}
