/*
 * Sets the drawer handle button's background to the down selector whenever the SlidingDrawer
 * opens; it is paired with DrawerCloseListener.
 */
package com.belmerix.util;

import android.widget.Button;
import android.widget.SlidingDrawer;

import com.belmerix.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    private final Button button;

    DrawerOpenListener(Button button) {
        this.button = button;
    }

    @Override
    public void onDrawerOpened() {
        button.setBackgroundResource(R.drawable.sd_btn_down_selector);
    }
}
