/*
 * Left tab of the shake screen: turns protocolType on, shows the extra layout and marks the left
 * button as selected.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class ShakeTabLeftListener implements View.OnClickListener {
    final ActivityTransferShake activity;
    private final LinearLayout layout;
    private final Button leftButton;
    private final Button rightButton;

    ShakeTabLeftListener(ActivityTransferShake activity, LinearLayout layout, Button leftButton, Button rightButton) {
        this.activity = activity;
        this.layout = layout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // With protocolType true, ShakeTransferCallback shows the matched payee names in a dialog
        // rather than opening the payee list, and a reply without data is reported as a finished
        // upload.
        this.activity.protocolType = true;
        this.layout.setVisibility(View.VISIBLE);
        ActivityHelper.updateTwoTabs(this.activity, this.leftButton, this.rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
    }
}
