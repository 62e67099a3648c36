/*
 * Sets the drawer handle button's background to the up selector whenever the SlidingDrawer closes;
 * it is paired with DrawerOpenListener.
 */
package com.belmerix.util;

import android.widget.Button;
import android.widget.SlidingDrawer;

import com.belmerix.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    private final Button button;

    DrawerCloseListener(Button button) {
        this.button = button;
    }

    @Override
    public void onDrawerClosed() {
        button.setBackgroundResource(R.drawable.sd_btn_up_selector);
    }
}
