// Stand-in for the Baidu Map SDK type com.baidu.mapapi.Projection (an interface in the SDK, a class
// here; the SDK is not served by any registry).
package com.baidu.mapapi;

import android.graphics.Point;

/**
 * Converts between map positions and pixels of a {@link MapView} with a linear mapping around the
 * map centre: 256 × 2^zoom pixels per 360° of longitude, and the same per degree of latitude
 * divided by cos(centre latitude), so distances look right near the centre.
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private static double pixelsPerDegree(int zoom) {
		return 256.0 * (1 << zoom) / 360.0;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		MapController c = mapView.getController();
		int zoom = c.zoom;
		int centerLat = c.centerLatitudeE6;
		int centerLon = c.centerLongitudeE6;
		double scale = pixelsPerDegree(zoom);
		double latScale = scale / Math.cos(Math.toRadians(centerLat / 1E6));
		out.x = (int) Math.round(mapView.getWidth() / 2.0
				+ (point.getLongitudeE6() - centerLon) / 1E6 * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0
				- (point.getLatitudeE6() - centerLat) / 1E6 * latScale);
		return out;
	}

	GeoPoint fromPixels(int x, int y) {
		MapController c = mapView.getController();
		int zoom = c.zoom;
		int centerLat = c.centerLatitudeE6;
		int centerLon = c.centerLongitudeE6;
		double scale = pixelsPerDegree(zoom);
		double latScale = scale / Math.cos(Math.toRadians(centerLat / 1E6));
		double lon = centerLon / 1E6 + (x - mapView.getWidth() / 2.0) / scale;
		double lat = centerLat / 1E6 - (y - mapView.getHeight() / 2.0) / latScale;
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}
}
