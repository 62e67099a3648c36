package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.SlidingDrawer;

/**
 * Cancels the dialog, closes the drawer, then removes the linked account, in that order.
 */
class DrawerCloseListener2 implements android.content.DialogInterface.OnClickListener {
    final AccountInfoMenuItemClickListener listener;
    private final SlidingDrawer drawer;

    DrawerCloseListener2(final AccountInfoMenuItemClickListener listener,
                         final SlidingDrawer drawer) {
        this.listener = listener;
        this.drawer = drawer;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        drawer.close();
        listener.activity.queryFlag();
    }
}
