/*
 * Switches the installment screen to its left tab when clicked.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class InstallmentTabClickListener implements View.OnClickListener {

    final ActivityCreditInstallment activity;
    private final Button leftButton;
    private final Button rightButton;

    InstallmentTabClickListener(ActivityCreditInstallment activity, Button leftButton, Button rightButton) {
        this.activity = activity;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before updateTwoTabs runs, so it is already true during that call.
        this.activity.loaded = true;
        ActivityHelper.updateTwoTabs(this.activity, this.leftButton, this.rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
    }
}
