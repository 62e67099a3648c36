/*
 * Handles the left of two tabs on ActivityCreditManager. It sets manager.enabled to true, marks
 * the left tab as selected, shows the left panel and hides the right one. RightTabClickListener2
 * does the reverse.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class LeftTabClickListener implements View.OnClickListener {
    final ActivityCreditManager manager;

    private final Button leftTabButton;

    private final Button rightTabButton;

    private final LinearLayout leftPanel;

    private final LinearLayout rightPanel;

    LeftTabClickListener(final ActivityCreditManager manager,
                         final Button leftTabButton,
                         final Button rightTabButton,
                         final LinearLayout leftPanel,
                         final LinearLayout rightPanel) {
        this.manager = manager;
        this.leftTabButton = leftTabButton;
        this.rightTabButton = rightTabButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    public void onClick(final View v) {
        // With enabled true, PeriodSelectListener2 clears the password inputs on a spinner change
        // instead of calling showSendType.
        manager.enabled = true;
        ActivityHelper.updateTwoTabs(manager, leftTabButton, rightTabButton,
                TabSelect.BTN_TAB_LEFT_SELECT);
        leftPanel.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.GONE);
    }
}
