/*
 * Right tab handler on the repayment screen, for the interest side. It refuses when no interest is
 * owed; otherwise, if the loan info response holds sequenceData, it selects the right tab and
 * switches panels, and if not, it shows a message.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.TabSelect;

class RepayTabRightListener implements View.OnClickListener {
    final ActivitySelfLoanRepay activity;
    private final SmsResponse loanInfo;
    private final Button leftButton;
    private final Button rightButton;
    private final ScrollView leftPanel;
    private final ScrollView rightPanel;

    RepayTabRightListener(ActivitySelfLoanRepay activity, SmsResponse loanInfo, Button leftButton,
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
        // Matches only the exact string "0.00"; a value such as "0" or "0.0" counts as owed
        // interest and passes this check.
        if ("0.00".equals(activity.getIntent().getExtras().getString("oweInterest"))) {
            DialogUtil.showMessage(activity, "拖欠利息为0不能归还利息");
        } else if (loanInfo.sequenceData != null) {
            ActivityHelper.updateTwoTabs(activity, leftButton, rightButton, TabSelect.BTN_TAB_RIGHT_SELECT);
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.VISIBLE);
        } else {
            DialogUtil.showMessage(activity, "暂时不能归还利息");
        }
    }
}
