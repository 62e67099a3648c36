/*
 * Switches the credit screen to its right tab when allowed. The tab opens only if the selected
 * card's details are cached and its RMB box is checked. In that case it sets pendingRefresh, swaps
 * the layouts and has the activity bind the limit panel for that card and position.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.TabSelect;

class RightTabClickListener3 implements View.OnClickListener {
    final ActivityCreditOnline activity;
    private final Button btnLeftTab;
    private final Button btnRightTab;
    private final LinearLayout llLeftLayout;
    private final LinearLayout llRightLayout;

    RightTabClickListener3(final ActivityCreditOnline activity, final Button btnLeftTab, final Button btnRightTab,
                           final LinearLayout llLeftLayout, final LinearLayout llRightLayout) {
        this.activity = activity;
        this.btnLeftTab = btnLeftTab;
        this.btnRightTab = btnRightTab;
        this.llLeftLayout = llLeftLayout;
        this.llRightLayout = llRightLayout;
    }

    @Override
    public void onClick(final View view) {
        String currentCredit = (String) activity.accountNos.get(activity.creditNoSpinner.getSelectedItemPosition());
        // Without cached details the tab stays where it is and the card is loaded instead, so
        // another click is needed once the details are stored.
        if (activity.accountInfoMap.get(currentCredit) != null) {
            // An unchecked RMB box shows a message instead of opening the tab.
            if (activity.rmbCheckBox.isChecked()) {
                // Set before binding, so callbacks running afterwards see that the right tab is
                // active.
                activity.pendingRefresh = true;
                ActivityHelper.updateTwoTabs(activity, btnLeftTab, btnRightTab, TabSelect.BTN_TAB_RIGHT_SELECT);
                llLeftLayout.setVisibility(View.GONE);
                llRightLayout.setVisibility(View.VISIBLE);
                activity.bindLimitPanel(
                        (String) activity.accountNos.get(activity.creditNoSpinner.getSelectedItemPosition()),
                        activity.creditNoSpinner.getSelectedItemPosition());
            } else {
                DialogUtil.showResMessage(activity, R.string.CREDIT_ONLINE_NOCHECK);
            }
        } else {
            activity.onCardSelected(currentCredit);
        }
    }
}
