// Stand-in for the Baidu Location SDK class com.baidu.location.LocationClient (the SDK is not
// served by any registry).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Location client without a location service: each start (obfuscated b()) and each
 * requestLocation() while started posts one fix on the main looper to every registered listener. The fix comes from the system properties
 * {@code baidu.location.lat} / {@code baidu.location.lon} (degrees; default 39.915, 116.404 in
 * Beijing). stop (obfuscated c()) drops a fix not yet delivered.
 */
public class LocationClient {
	private static final double DEFAULT_LATITUDE = 39.915;
	private static final double DEFAULT_LONGITUDE = 116.404;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = new BDLocation(
					property("baidu.location.lat", DEFAULT_LATITUDE),
					property("baidu.location.lon", DEFAULT_LONGITUDE));
			for (BDLocationListener listener : listeners) {
				listener.a(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** registerLocationListener */
	public void b(BDLocationListener listener) {
		registerLocationListener(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** start: posts one fix to the listeners. */
	public void b() {
		started = true;
		mainHandler.post(deliver);
	}

	/**
	 * Asks for one more fix while started; returns 0 when a fix was posted, 1 when the client is
	 * not started (as the SDK does).
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		mainHandler.post(deliver);
		return 0;
	}

	/** stop */
	public void c() {
		started = false;
		mainHandler.removeCallbacks(deliver);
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
