/*
 * Background job that groups markers lying close together on screen into clusters. It fills the
 * overlay's visibleMarkers with one seed marker per cluster, each carrying its member count, then
 * posts to the overlay's handler so the map repaints.
 */
package com.belmerix.ui.around;

import android.graphics.Point;

import com.baidu.mapapi.Projection;

class ClusterTask implements Runnable {
    final MarkerOverlay overlay;

    ClusterTask(MarkerOverlay m) {
        this.overlay = m;
    }

    // 把屏幕上相距较近的标注合并为一个，并记录合并数量
    @Override
    public void run() {
        overlay.visibleMarkers.clear();
        int cueCount = overlay.markers.size();
        int[] labels = new int[cueCount];
        Point markerPoint = new Point();
        Projection projection = overlay.mapView.getProjection();
        for (int i = 0; i < cueCount; i++) {
            labels[i] = 0;
        }
        boolean interrupted = false;
        // Greedy pass: each unclaimed marker seeds a cluster and claims every later unclaimed
        // marker near it. Distance is measured from the seed only, so the result depends on list
        // order.
        for (int i = 0; i < cueCount; i++) {
            if (labels[i] == 0) {
                labels[i] = -1;
                MapPoint currentPoint = (MapPoint) overlay.markers.get(i);
                currentPoint.clusterCount = 1;
                projection.toPixels(currentPoint.location, markerPoint);
                int x1 = markerPoint.x;
                int y1 = markerPoint.y;
                for (int j = i + 1; j < cueCount; j++) {
                    if (labels[j] == 0) {
                        projection.toPixels(
                                ((MapPoint) overlay.markers.get(j)).location,
                                markerPoint);
                        int x2 = markerPoint.x;
                        int y2 = markerPoint.y;
                        // Example: a seed at (0,0) takes a marker at (50,80) but not one at
                        // (150,0), which later seeds its own cluster.
                        if (Math.abs(x2 - x1) < 100
                                && Math.abs(y2 - y1) < 100) {
                            labels[j] = -1;
                            currentPoint.clusterCount++;
                        }
                    }
                    // Thread.interrupted also clears the flag. On interrupt the partial result is
                    // dropped, yet the repaint message at the end is still sent.
                    if (Thread.interrupted()) {
                        interrupted = true;
                        break;
                    }
                }
                if (interrupted) {
                    overlay.visibleMarkers.clear();
                    break;
                }
                overlay.visibleMarkers.add(currentPoint);
            }
        }
        overlay.handler.sendEmptyMessage(0);
    }
}
