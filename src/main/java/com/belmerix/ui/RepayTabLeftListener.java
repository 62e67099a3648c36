/*
 * Left tab handler on the repayment screen. When the loan info response holds sequenceData, it
 * marks the left tab selected through ActivityHelper.updateTwoTabs and switches which scroll panel
 * is shown. Otherwise it shows an alert and leaves the tabs as they are.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.TabSelect;

class RepayTabLeftListener implements View.OnClickListener {
    final ActivitySelfLoanRepay activity;
    private final SmsResponse loanInfo;
    private final Button leftButton;
    private final Button rightButton;
    private final ScrollView leftPanel;
    private final ScrollView rightPanel;

    RepayTabLeftListener(ActivitySelfLoanRepay activity, SmsResponse loanInfo, Button leftButton,
                         Button rightButton, ScrollView leftPanel, ScrollView rightPanel) {
        this.activity = activity;
        this.loanInfo = loanInfo;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    public void onClick(View v) {
        // The response object is held from construction, so only its sequenceData is checked at
        // click time.
        if (loanInfo.sequenceData != null) {
            ActivityHelper.updateTwoTabs(activity, leftButton, rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.VISIBLE);
        } else {
            DialogUtil.showAlert(activity, "暂时不能还款", true);
        }
    }
}
