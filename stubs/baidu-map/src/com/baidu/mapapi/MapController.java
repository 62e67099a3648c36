// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MapController (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/**
 * Keeps the centre and zoom level of its {@link MapView} and redraws the map when they change.
 * Moves are immediate (no animation).
 */
public class MapController {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 18;

	private final MapView mapView;
	// read by Projection, possibly from a worker thread
	volatile int centerLatitudeE6 = 39915000;
	volatile int centerLongitudeE6 = 116404000;
	volatile int zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		centerLatitudeE6 = point.getLatitudeE6();
		centerLongitudeE6 = point.getLongitudeE6();
		mapView.onMapMoved();
	}

	/** Centres on point (at once). */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/** Sets the zoom level, kept within 3..18; returns the level set. */
	public int setZoom(int zoomLevel) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		mapView.onMapMoved();
		return zoom;
	}

	/** Moves the centre by a drag of dx, dy pixels. */
	void scrollBy(int dx, int dy) {
		GeoPoint newCenter = mapView.getProjection().fromPixels(
				mapView.getWidth() / 2 + dx, mapView.getHeight() / 2 + dy);
		setCenter(newCenter);
	}
}
