/*
 * Handles a click on the left tab of the loan screen. It marks the tab selected through
 * ActivityHelper.updateTwoTabs with TabSelect.BTN_TAB_LEFT_SELECT, sets the visibility of both
 * lists, and tells the user there is no loan information when the captured loan array is null or
 * empty.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.TabSelect;

import java.util.HashMap;

class LoanTabLeftClickListener implements View.OnClickListener {
    final ActivitySelfLoan activity;
    private final Button leftButton;
    private final HashMap[] loanMaps;
    private final ListView leftList;
    private final Button rightButton;
    private final ListView rightList;

    LoanTabLeftClickListener(ActivitySelfLoan activity, Button leftButton,
                                     Button rightButton, ListView leftList,
                                     ListView rightList, HashMap[] loanMaps) {
        this.activity = activity;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftList = leftList;
        this.rightList = rightList;
        this.loanMaps = loanMaps;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.updateTwoTabs(activity, this.leftButton,
                this.rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
        leftList.setVisibility(View.GONE);
        rightList.setVisibility(View.VISIBLE);
        // A null array and an empty one both count as no loans. The tab and list changes above
        // happen before the message either way.
        if ((loanMaps == null) || (loanMaps.length == 0)) {
            DialogUtil.showMessage(activity, "用户没有贷款信息");
        }
    }
}
