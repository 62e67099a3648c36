/*
 * Switches the credit screen to its left tab. It clears pendingRefresh, marks the left tab button
 * selected, shows the left layout and hides the right one.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class LeftTabClickListener2 implements View.OnClickListener {
    final ActivityCreditOnline activity;
    private final Button btnLeftTab;
    private final Button btnRightTab;
    private final LinearLayout llLeftLayout;
    private final LinearLayout llRightLayout;

    LeftTabClickListener2(final ActivityCreditOnline activity, final Button btnLeftTab, final Button btnRightTab,
                          final LinearLayout llLeftLayout, final LinearLayout llRightLayout) {
        this.activity = activity;
        this.btnLeftTab = btnLeftTab;
        this.btnRightTab = btnRightTab;
        this.llLeftLayout = llLeftLayout;
        this.llRightLayout = llRightLayout;
    }

    @Override
    public void onClick(final View view) {
        // Other handlers read pendingRefresh to tell which tab is active. It is false before the
        // selection change below triggers card callbacks.
        activity.pendingRefresh = false;
        ActivityHelper.updateTwoTabs(activity, btnLeftTab, btnRightTab, TabSelect.BTN_TAB_LEFT_SELECT);
        llLeftLayout.setVisibility(View.VISIBLE);
        llRightLayout.setVisibility(View.GONE);
        // Copies the right spinner's position into the left spinner, so both tabs stay on the same
        // card.
        activity.creditNoSpinner.setSelection(activity.creditNoRightSpinner.getSelectedItemPosition());
    }
}
