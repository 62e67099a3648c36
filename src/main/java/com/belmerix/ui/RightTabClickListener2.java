/*
 * Handles the right of two tabs on ActivityCreditManager. It sets manager.enabled to false, marks
 * the right tab as selected and swaps the panels. It then calls showSendType for the period
 * already chosen in periodSpinner, which fills the right panel without waiting for a spinner
 * change.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

import java.util.ArrayList;
import java.util.HashMap;

class RightTabClickListener2 implements View.OnClickListener {
    final ActivityCreditManager manager;

    private final Button leftTabButton;

    private final Button rightTabButton;

    private final LinearLayout leftPanel;

    private final LinearLayout rightPanel;

    /**
     * Read at periodSpinner's selected position together with periodKeys, so both must follow the
     * spinner's order.
     */
    private final HashMap[] accountMaps;

    private final Spinner periodSpinner;

    private final ArrayList periodKeys;

    RightTabClickListener2(final ActivityCreditManager manager,
                           final Button leftTabButton,
                           final Button rightTabButton,
                           final LinearLayout leftPanel,
                           final LinearLayout rightPanel, final HashMap[] maps,
                           final Spinner periodSpinner, final ArrayList list) {
        this.manager = manager;
        this.leftTabButton = leftTabButton;
        this.rightTabButton = rightTabButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.accountMaps = maps;
        this.periodSpinner = periodSpinner;
        this.periodKeys = list;
    }

    @Override
    public void onClick(final View v) {
        // False makes PeriodSelectListener2 call showSendType on later spinner changes.
        manager.enabled = false;
        ActivityHelper.updateTwoTabs(manager, leftTabButton, rightTabButton,
                TabSelect.BTN_TAB_RIGHT_SELECT);
        leftPanel.setVisibility(View.GONE);
        rightPanel.setVisibility(View.VISIBLE);
        // For example, with periodSpinner on position 2, validPeriod from accountMaps[2] and
        // periodKeys.get(2) are passed.
        this.manager.showSendType(
                (String) this.accountMaps[periodSpinner
                        .getSelectedItemPosition()].get("validPeriod"),
                (String) this.periodKeys.get(periodSpinner
                        .getSelectedItemPosition()));
    }
}
