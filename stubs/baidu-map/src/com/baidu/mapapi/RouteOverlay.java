// Stand-in for the Baidu Map SDK class com.baidu.mapapi.RouteOverlay (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.List;

/** Draws a route's points as dots joined by lines. */
public class RouteOverlay extends Overlay {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
		paint.setColor(0xCC3A6FD8);
		paint.setStrokeWidth(6f);
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || route == null) {
			return;
		}
		List<GeoPoint> points = route.points;
		Projection projection = mapView.getProjection();
		Point previous = null;
		for (GeoPoint geoPoint : points) {
			Point p = projection.toPixels(geoPoint, null);
			if (previous != null) {
				canvas.drawLine(previous.x, previous.y, p.x, p.y, paint);
			}
			canvas.drawCircle(p.x, p.y, 5f, paint);
			previous = p;
		}
	}
}
