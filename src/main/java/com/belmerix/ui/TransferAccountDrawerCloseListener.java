/*
 * Closes the sliding drawer given at construction when its view is clicked, with no other effect.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.SlidingDrawer;

class TransferAccountDrawerCloseListener implements View.OnClickListener {
    private final SlidingDrawer drawer;
    final ActivityTransferAccount activity;

    TransferAccountDrawerCloseListener(ActivityTransferAccount activity, SlidingDrawer drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        drawer.close();
    }
}
