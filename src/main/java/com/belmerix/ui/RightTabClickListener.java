/*
 * Switches the installment screen to its right tab. It first clears the screen's loaded flag,
 * which makes InstallmentTypeClickListener open the part, cancel and ahead-repay screens instead
 * of the easy list. It then calls ActivityHelper.updateTwoTabs with the right-tab selection for
 * both tab buttons.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class RightTabClickListener implements View.OnClickListener {
    final ActivityCreditInstallment installment;
    private final Button leftTabButton;
    private final Button rightTabButton;

    RightTabClickListener(ActivityCreditInstallment installment,
                          Button leftTabButton,
                          Button rightTabButton) {
        this.installment = installment;
        this.leftTabButton = leftTabButton;
        this.rightTabButton = rightTabButton;
    }

    @Override
    public void onClick(View view) {
        installment.loaded = false;
        ActivityHelper.updateTwoTabs(installment, leftTabButton, rightTabButton, TabSelect.BTN_TAB_RIGHT_SELECT);
    }
}
