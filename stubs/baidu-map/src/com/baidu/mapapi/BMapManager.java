// Stand-in for the Baidu Map SDK class com.baidu.mapapi.BMapManager (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Map engine handle. There is no engine here: init accepts any key, start/stop only flag the
 * state, and destroy drops the location listeners.
 */
public class BMapManager {
	private final Context context;
	private final MKLocationManager locationManager = new MKLocationManager();
	private boolean started;

	public BMapManager(Context context) {
		this.context = context;
	}

	/**
	 * @param key the map API key (not checked)
	 * @param generalListener the SDK's MKGeneralListener for network/key errors; never called here,
	 *            and the app passes null
	 */
	public boolean init(String key, Object generalListener) {
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
		locationManager.removeAll();
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
