/*
 * Switches the search screen to its right tab and then either asks for login or sends the customer
 * query. The tabs are restyled, only the right panel is shown, and the search button and notice
 * checkbox are hidden. The login state decides the next step.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.belmerix.model.UserInfo;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class RightTabClickListener4 implements View.OnClickListener {
    final ActivityTicketCheck activity;
    private final Button leftTabButton;
    private final Button middleTabButton;
    private final Button rightTabButton;
    private final View leftPanel;
    private final View middlePanel;
    private final View rightPanel;
    private final Button searchButton;
    private final CheckBox noticeCheckBox;

    RightTabClickListener4(ActivityTicketCheck activity,
                           Button leftTabButton, Button middleTabButton, Button rightTabButton,
                           View leftPanel, View middlePanel, View rightPanel,
                           Button searchButton, CheckBox noticeCheckBox) {
        this.activity = activity;
        this.leftTabButton = leftTabButton;
        this.middleTabButton = middleTabButton;
        this.rightTabButton = rightTabButton;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
        this.searchButton = searchButton;
        this.noticeCheckBox = noticeCheckBox;
    }


    @Override
    public void onClick(View v) {
        ActivityHelper.updateThreeTabs(activity, leftTabButton, middleTabButton, rightTabButton, TabSelect.BTN_TAB_RIGHT_SELECT);
        leftPanel.setVisibility(View.GONE);
        middlePanel.setVisibility(View.GONE);
        rightPanel.setVisibility(View.VISIBLE);
        // These controls are hidden here and shown again by the left and middle tab listeners, so
        // the search button cannot be pressed while this tab is showing.
        searchButton.setVisibility(View.GONE);
        noticeCheckBox.setVisibility(View.GONE);

        // Without a login, ActivityLoginForOther is started with "from" = "ticket" and request
        // code 10. The customer query runs only when UserInfo reports a logged-in user.
        if (!UserInfo.isLoggedIn()) {
            // 调转登录
            Intent loginIntent = new Intent();
            loginIntent.setClass(activity, ActivityLoginForOther.class);
            loginIntent.putExtra("from", "ticket");
            activity.startActivityForResult(loginIntent, 10);
        } else {
            activity.sendCustomerQuery();
        }
    }
}
