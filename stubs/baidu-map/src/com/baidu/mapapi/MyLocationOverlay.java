// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MyLocationOverlay (the SDK is not served by
// any registry).
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

/**
 * Draws the user's position as a blue dot once enableMyLocation was called. The position is the
 * configured one of {@link MKLocationManager} (system properties baidu.location.lat/lon). There is
 * no compass.
 */
public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Point screen = new Point();
	private GeoPoint myLocation;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.mapView = mapView;
		fill.setColor(0xFF2F7CF6);
		ring.setColor(0xFFFFFFFF);
	}

	public boolean enableMyLocation() {
		Location location = MKLocationManager.currentLocation();
		myLocation = new GeoPoint((int) Math.round(location.getLatitude() * 1E6),
				(int) Math.round(location.getLongitude() * 1E6));
		mapView.invalidate();
		return true;
	}

	/** No compass sensor is used; returns false. */
	public boolean enableCompass() {
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || myLocation == null) {
			return;
		}
		mapView.getProjection().toPixels(myLocation, screen);
		canvas.drawCircle(screen.x, screen.y, 10f, ring);
		canvas.drawCircle(screen.x, screen.y, 7f, fill);
	}
}
