/*
 * When the sliding drawer closes, shows the view again and sets the handle button to
 * btn_sliding_drawer_up. LoginDrawerOpenListener does the reverse on opening, so the pair keep
 * view and button in step.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.SlidingDrawer;

import com.belmerix.R;

class LoginDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final ActivityLogin activity;
    private final Button button;
    private final View view;

    LoginDrawerCloseListener(ActivityLogin activity, View view, Button button) {
        this.activity = activity;
        this.view = view;
        this.button = button;
    }

    @Override
    public void onDrawerClosed() {
        this.view.setVisibility(View.VISIBLE);
        this.button.setBackgroundResource(R.drawable.btn_sliding_drawer_up);
    }
}
