// Stand-in for the Baidu Map SDK class com.baidu.mapapi.Overlay (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Something drawn on a {@link MapView}. The map calls draw twice per frame (shadow pass, then the
 * normal pass), offers touches through onTouchEvent and taps (as map positions) through onTap,
 * topmost overlay first.
 */
public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}
}
