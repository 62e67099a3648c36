/*
 * Map overlay that draws bank markers on a Baidu MapView and reacts to taps on them. Below zoom
 * 15, a zoom change starts a ClusterTask thread that rebuilds visibleMarkers as clusters, and its
 * handler message repaints so draw can render them once the thread has ended. At 15 and above,
 * draw places each on-screen marker directly and rebuilds visibleMarkers itself. Drawing records
 * each marker's screen position, which onTap hit-tests to open the bubble or zoom into a cluster;
 * mapView and canvas are set only by draw.
 */
package com.belmerix.ui.around;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.belmerix.R;

import java.util.ArrayList;

public class MarkerOverlay extends Overlay {
    ArrayList markers;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private Bitmap atmIcon;
    private Bitmap branchIcon;
    private Bitmap shopIcon;
    private Bitmap pointIcon;
    private int iconHalfWidth;
    private int iconHalfHeight;
    private View bubbleView;
    private TextView bubbleTitle;
    private TextView bubbleText;
    private MapPoint selected;
    /**
     * Markers currently drawn and tappable; written by ClusterTask on its thread or by
     * clusterMarkers while drawing, and read by drawMarkers and onTap.
     */
    ArrayList visibleMarkers = new ArrayList();
    MapView mapView;
    private Canvas canvas;
    /**
     * Zoom of the last pass; -1 means none yet and forces a new clustering run.
     */
    private int lastZoom = -1;
    private Thread clusterThread = null;
    /**
     * A Handler built here binds to the looper of the constructing thread, so the overlay must be
     * created on a thread that has one, normally the UI thread.
     */
    Handler handler = new MapRefreshHandler(this);

    public MarkerOverlay(ArrayList markers, Context context, int width,
                         int height, View bubbleView) {
        super();
        this.markers = markers;
        this.context = context;
        this.screenWidth = width;
        this.screenHeight = height;
        atmIcon = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.map_atm);
        branchIcon = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.map_branch);
        shopIcon = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.map_shop);
        pointIcon = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.map_point);
        // These hold the atm icon's full height and its width minus 10, used as offsets for all
        // single-marker icons. The icon's bottom edge rests on the point; for the atm icon, its
        // right edge lands 10 px right of it.
        iconHalfHeight = atmIcon.getHeight();
        iconHalfWidth = atmIcon.getWidth() - 10;
        this.bubbleView = bubbleView;
        bubbleTitle = (TextView) this.bubbleView
                .findViewById(R.id.map_bubbleTitle);
        bubbleText = (TextView) this.bubbleView
                .findViewById(R.id.map_bubbleText);
    }

    /**
     * 绘制聚类后的标注图标，多个标注合并时显示数量
     */
    private void drawMarkers(MapView mapView) {
        Projection projection = mapView.getProjection();
        Paint cPaint = new Paint();
        cPaint.setTextSize(14f);
        cPaint.setColor(Color.BLACK);
        cPaint.setAntiAlias(true);
        Point p = new Point();
        int markerCount = visibleMarkers.size();
        for (int i = 0; i < markerCount; i++) {
            MapPoint curPoint = (MapPoint) visibleMarkers.get(i);
            // Screen positions are stored even for off-screen markers, so onTap tests against
            // where each was last projected.
            projection.toPixels(curPoint.location, p);
            ((MapPoint) visibleMarkers.get(i)).screenX = p.x;
            ((MapPoint) visibleMarkers.get(i)).screenY = p.y;
            // The bounds are strict, so a marker exactly on an edge pixel is skipped.
            if (p.x > 0 && p.x < screenWidth && p.y > 0 && p.y < screenHeight) {
                if (curPoint.clusterCount == 1) {
                    if (curPoint.type == 1) {
                        canvas.drawBitmap(branchIcon, p.x - iconHalfWidth, p.y - iconHalfHeight, cPaint);
                    } else if (curPoint.type == 2) {
                        canvas.drawBitmap(atmIcon, p.x - iconHalfWidth, p.y - iconHalfHeight, cPaint);
                    } else {
                        canvas.drawBitmap(shopIcon, p.x - iconHalfWidth, p.y - iconHalfHeight, cPaint);
                    }
                } else {
                    // Text start shifts left by 4, 8 or 12 px for one, two or three-plus digits;
                    // e.g. a count of 42 starts at p.x - 8.
                    canvas.drawBitmap(pointIcon, p.x - 13, p.y - 13, cPaint);
                    if (curPoint.clusterCount < 10) {
                        canvas.drawText("" + curPoint.clusterCount, p.x - 4, p.y + 5, cPaint);
                    } else if (curPoint.clusterCount < 100) {
                        canvas.drawText("" + curPoint.clusterCount, p.x - 8, p.y + 5, cPaint);
                    } else {
                        canvas.drawText("" + curPoint.clusterCount, p.x - 12, p.y + 5, cPaint);
                    }
                }
            }
        }
    }

    private void showBubble(MapPoint mapp, MapView mapView) {
        // The layout params must be MapView.LayoutParams, i.e. bubbleView was added to the map
        // with them, or the cast fails.
        bubbleView.setVisibility(View.GONE);
        selected = mapp;
        bubbleTitle.setText(mapp.title);
        bubbleText.setText(mapp.text);
        MapView.LayoutParams parm = (MapView.LayoutParams) bubbleView
                .getLayoutParams();
        parm.point = mapp.location;
        mapView.updateViewLayout(bubbleView, parm);
        bubbleView.setVisibility(View.VISIBLE);
    }

    /**
     * Interrupts the running task and waits in 10 ms sleeps until it ends, blocking the caller, so
     * the old task cannot write visibleMarkers after a new run begins. An interrupt of the waiting
     * thread is printed and waiting continues.
     */
    private void stopClusterThread() {
        if (clusterThread == null || !clusterThread.isAlive()) {
            return;
        }
        clusterThread.interrupt();
        while (clusterThread.isAlive()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used at zoom 15 and above: no grouping happens here. Each on-screen marker is drawn as
     * itself with clusterCount 1 and added to visibleMarkers.
     */
    private void clusterMarkers(MapView mapView) {
        Projection projection = mapView.getProjection();
        Paint cPaint = new Paint();
        Point p = new Point();
        visibleMarkers.clear();
        int cueCount = markers.size();
        for (int i = 0; i < cueCount; i++) {
            MapPoint mPoint = (MapPoint) markers.get(i);
            if (mPoint.type != 1) {
                projection.toPixels(mPoint.location, p);
                if (p.x > 0 && p.x < screenWidth && p.y > 0
                        && p.y < screenHeight) {
                    if (mPoint.type == 2) {
                        canvas.drawBitmap(atmIcon, p.x - iconHalfWidth, p.y
                                - iconHalfHeight, cPaint);
                    } else {
                        canvas.drawBitmap(shopIcon, p.x - iconHalfWidth, p.y
                                - iconHalfHeight, cPaint);
                    }
                    mPoint.screenX = p.x;
                    mPoint.screenY = p.y;
                    mPoint.clusterCount = 1;
                    visibleMarkers.add(mPoint);
                }
            }
        }
        // Branches (type 1) go in a second pass so their icons paint over the others and sit later
        // in visibleMarkers, where onTap's backward scan finds them first.
        for (int i = 0; i < cueCount; i++) {
            MapPoint mPoint = (MapPoint) markers.get(i);
            if (mPoint.type == 1) {
                projection.toPixels(mPoint.location, p);
                if (p.x > 0 && p.x < screenWidth && p.y > 0
                        && p.y < screenHeight) {
                    canvas.drawBitmap(branchIcon, p.x - iconHalfWidth, p.y
                            - iconHalfHeight, cPaint);
                    mPoint.screenX = p.x;
                    mPoint.screenY = p.y;
                    mPoint.clusterCount = 1;
                    visibleMarkers.add(mPoint);
                }
            }
        }
    }

    public MapPoint getSelected() {
        return selected;
    }

    public void setMarkers(ArrayList pts) {
        markers = pts;
        // Resetting lastZoom forces a fresh clustering run on the next draw below zoom 15; mapView
        // must already be set by an earlier draw.
        lastZoom = -1;
        if (bubbleView.getVisibility() == View.VISIBLE) {
            bubbleView.setVisibility(View.GONE);
        }
        mapView.invalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
        if (!shadow) {
            this.mapView = mapView;
            this.canvas = canvas;
            int zoom = mapView.getZoomLevel();
            if (zoom < 15) {
                // Trace: the first draw at zoom 12 sees lastZoom -1, so a task starts and nothing
                // is drawn. Its message repaints, zoom is still 12, and once the thread is dead
                // drawMarkers runs; panning at the same zoom reuses the clusters.
                if (zoom != lastZoom) {
                    lastZoom = zoom;
                    stopClusterThread();
                    clusterThread = new Thread(new ClusterTask(this));
                    clusterThread.start();
                } else if (!clusterThread.isAlive()) {
                    drawMarkers(mapView);
                }
            } else if (zoom >= 15) {
                lastZoom = zoom;
                stopClusterThread();
                clusterMarkers(mapView);
            }
        }
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point screenPoint = new Point();
        projection.toPixels(p, screenPoint);
        boolean handled = false;
        // Scans from the end so markers later in the list, drawn on top, win when hit boxes
        // overlap. A hit means within 30 px on both axes; e.g. a tap at (200,300) hits a marker
        // stored at (220,310).
        for (int i = visibleMarkers.size() - 1; i >= 0; i--) {
            MapPoint clickPt = (MapPoint) visibleMarkers.get(i);
            if (Math.abs(screenPoint.x - clickPt.screenX) < 30
                    && Math.abs(screenPoint.y - clickPt.screenY) < 30) {
                MapController controller = mapView.getController();
                controller.animateTo(clickPt.location);
                handled = true;
                if (clickPt.clusterCount == 1) {
                    showBubble(clickPt, mapView);
                } else {
                    int curZoom = mapView.getZoomLevel();
                    // A cluster is opened by zooming one level in, so the next draw splits it.
                    controller.setZoom(curZoom + 1);
                }
                break;
            }
        }
        // A miss closes any open bubble and leaves the tap to the base overlay.
        if (handled == false) {
            if (bubbleView.getVisibility() == View.VISIBLE) {
                bubbleView.setVisibility(View.GONE);
            }
            handled = super.onTap(p, mapView);
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        // Any touch on the map hides the bubble before the base overlay handles the event.
        if (bubbleView.getVisibility() == View.VISIBLE) {
            bubbleView.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event, mapView);
    }
}
