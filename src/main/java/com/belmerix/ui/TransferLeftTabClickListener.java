/*
 * Switches the result-query screen to its left tab. It shows the left layout and hides the right
 * one with GONE, so the right layout takes no space. ActivityHelper.updateTwoTabs then restyles
 * both tab buttons for the left selection. Unlike the right tab, this clears no fields and starts
 * no reload, so the left form keeps what was entered.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class TransferLeftTabClickListener implements View.OnClickListener {
    final ActivityTransferResultQuery resultQuery;
    private final LinearLayout left;
    private final RelativeLayout right;
    private final Button leftTab;
    private final Button rightTab;

    TransferLeftTabClickListener(ActivityTransferResultQuery ctx, LinearLayout left, RelativeLayout right, Button btnTabLeft, Button btnTabRight) {
        resultQuery = ctx;
        this.left = left;
        this.right = right;
        this.leftTab = btnTabLeft;
        this.rightTab = btnTabRight;
    }

    public void onClick(View v) {
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
        // 更新左右标签
        ActivityHelper.updateTwoTabs(resultQuery, leftTab, rightTab,
                TabSelect.BTN_TAB_LEFT_SELECT);
    }

}
