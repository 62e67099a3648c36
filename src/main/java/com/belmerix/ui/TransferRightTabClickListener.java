/*
 * Switches the result-query screen to its right tab. It hides the left layout, shows the right one
 * and restyles both tab buttons through ActivityHelper.updateTwoTabs. It then empties the account
 * and name fields and reloads with initPager.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class TransferRightTabClickListener implements View.OnClickListener {
    final ActivityTransferResultQuery resultQuery;
    private final LinearLayout left;
    private final RelativeLayout right;
    private final Button leftTab;
    private final Button rightTab;

    TransferRightTabClickListener(ActivityTransferResultQuery ctx, LinearLayout left, RelativeLayout right, Button btnTabLeft, Button btnTabRight) {
        resultQuery = ctx;
        this.left = left;
        this.right = right;
        this.leftTab = btnTabLeft;
        this.rightTab = btnTabRight;
    }

    public void onClick(View v) {
        left.setVisibility(View.GONE);
        right.setVisibility(View.VISIBLE);
        // 更新左右标签
        ActivityHelper.updateTwoTabs(resultQuery, leftTab, rightTab,
                TabSelect.BTN_TAB_RIGHT_SELECT);
        ((EditText) resultQuery.findViewById(R.id.et_account)).setText("");
        ((EditText) resultQuery.findViewById(R.id.et_name)).setText("");
        // Each tap repeats the clearing and the reload, even when the right tab is already
        // showing.
        resultQuery.initPager();
    }
}
