package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.SlidingDrawer;

class DrawerCloseListener implements DialogInterface.OnClickListener {
    final AccountInfoMenuItemClickListener host;

    private final SlidingDrawer drawer;

    DrawerCloseListener(final AccountInfoMenuItemClickListener host,
                        final SlidingDrawer drawer) {
        this.host = host;
        this.drawer = drawer;
    }

    /**
     * Closes the dialog and the drawer first, then reports the loss through the host's activity.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        drawer.close();
        host.activity.queryBalance();
    }
}
