// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKLocationManager (the SDK is not served by
// any registry).
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Location manager without a location service: requestLocationUpdates posts one fix on the main
 * looper to the new listener (if it is still registered by then). The fix comes from the system
 * properties {@code baidu.location.lat} / {@code baidu.location.lon} (degrees; default 39.915,
 * 116.404 in Beijing).
 */
public class MKLocationManager {
	private static final double DEFAULT_LATITUDE = 39.915;
	private static final double DEFAULT_LONGITUDE = 116.404;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<LocationListener> listeners = new CopyOnWriteArrayList<LocationListener>();
	private int maxIntervalSeconds;
	private int minIntervalSeconds;
	private int provider;

	MKLocationManager() {
	}

	/** Update interval bounds in seconds; kept only (one fix is delivered per request). */
	public boolean setNotifyInternal(int maxSeconds, int minSeconds) {
		maxIntervalSeconds = maxSeconds;
		minIntervalSeconds = minSeconds;
		return true;
	}

	/** Provider 0 = GPS, 1 = network; kept only. */
	public boolean enableProvider(int provider) {
		this.provider = provider;
		return true;
	}

	public void requestLocationUpdates(final LocationListener listener) {
		if (listener == null) {
			return;
		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listeners.contains(listener)) {
					listener.onLocationChanged(currentLocation());
				}
			}
		});
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	/** Drops all listeners (used when the manager is destroyed). */
	void removeAll() {
		listeners.clear();
	}

	/** The configured position, as an android.location.Location of provider "baidu". */
	static Location currentLocation() {
		Location location = new Location("baidu");
		location.setLatitude(property("baidu.location.lat", DEFAULT_LATITUDE));
		location.setLongitude(property("baidu.location.lon", DEFAULT_LONGITUDE));
		location.setTime(System.currentTimeMillis());
		return location;
	}

	private static double property(String name, double fallback) {
		String value = System.getProperty(name);
		if (value != null) {
			try {
				return Double.parseDouble(value.trim());
			} catch (NumberFormatException e) {
				// keep the default
			}
		}
		return fallback;
	}
}
