/*
 * On any message, shows the view again if the drawer is closed and the view is still hidden.
 * Paired with a delayed send such as LoginDrawerScrollListener's, this catches a scroll that ended
 * while the drawer was still moving.
 */
package com.belmerix.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SlidingDrawer;

class LoginDrawerHandler extends Handler {
    final ActivityLogin activity;
    private final SlidingDrawer drawer;
    private final View view;

    LoginDrawerHandler(ActivityLogin activity, SlidingDrawer drawer, View view) {
        this.activity = activity;
        this.drawer = drawer;
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!this.drawer.isOpened() && this.view.getVisibility() == View.GONE) {
            this.view.setVisibility(View.VISIBLE);
        }
    }
}
