/*
 * Right tab of the shake screen and the reverse of the left-tab handler: it clears protocolType,
 * hides the extra layout and marks the right button as selected through
 * ActivityHelper.updateTwoTabs.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class ShakeTabRightListener implements View.OnClickListener {
    final ActivityTransferShake activity;
    private final LinearLayout layout;
    private final Button leftButton;
    private final Button rightButton;

    ShakeTabRightListener(ActivityTransferShake activity, LinearLayout layout, Button leftButton, Button rightButton) {
        this.activity = activity;
        this.layout = layout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Turns protocolType off, so matches open the payee list. The layout is hidden and takes
        // no space.
        this.activity.protocolType = false;
        this.layout.setVisibility(View.GONE);
        ActivityHelper.updateTwoTabs(this.activity, this.leftButton, this.rightButton, TabSelect.BTN_TAB_RIGHT_SELECT);
    }
}
