/*
 * When the drawer opens, hides the view and sets the handle button to btn_sliding_drawer_down.
 * GONE takes the view out of the layout, and LoginDrawerCloseListener restores it on close.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.SlidingDrawer;

import com.belmerix.R;

class LoginDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final ActivityLogin activity;
    private final Button button;
    private final View view;

    LoginDrawerOpenListener(ActivityLogin activity, View view, Button button) {
        this.activity = activity;
        this.view = view;
        this.button = button;
    }

    @Override
    public void onDrawerOpened() {
        this.view.setVisibility(View.GONE);
        this.button.setBackgroundResource(R.drawable.btn_sliding_drawer_down);
    }
}
