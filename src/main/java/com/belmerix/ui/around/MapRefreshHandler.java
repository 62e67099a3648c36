/*
 * Receives the message ClusterTask posts when it is done and, on the handler's own thread,
 * invalidates the map so the new clusters get drawn.
 */
package com.belmerix.ui.around;

import android.os.Handler;
import android.os.Message;

class MapRefreshHandler extends Handler {
    final MarkerOverlay overlay;

    MapRefreshHandler(MarkerOverlay m) {
        this.overlay = m;
    }

    @Override
    public void handleMessage(Message msg) {
        if (overlay.mapView != null) {
            overlay.mapView.invalidate();
        }
        super.handleMessage(msg);
    }

}
