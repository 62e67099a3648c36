/*
 * Hides the view while the drawer is being dragged and brings it back when dragging stops. On
 * scroll end it shows the view at once if the drawer has stopped moving. It also posts message 0
 * to the handler after 200 ms, so the view can be restored later if the drawer was still settling.
 */
package com.belmerix.ui;

import android.os.Handler;
import android.view.View;
import android.widget.SlidingDrawer;

class LoginDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {
    final ActivityLogin activity;
    private final Handler handler;
    private final SlidingDrawer drawer;
    private final View view;

    LoginDrawerScrollListener(ActivityLogin activity, View view, Handler handler, SlidingDrawer drawer) {
        this.activity = activity;
        this.view = view;
        this.handler = handler;
        this.drawer = drawer;
    }

    @Override
    public void onScrollEnded() {
        // The delayed message is sent before the check, so it goes out even when the view is shown
        // right away.
        this.handler.sendEmptyMessageDelayed(0, 200);
        if (!this.drawer.isMoving() && this.view.getVisibility() == View.GONE) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStarted() {
        if (this.view.getVisibility() == View.VISIBLE) {
            this.view.setVisibility(View.GONE);
        }
    }
}
