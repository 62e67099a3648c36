// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MapActivity (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import android.app.Activity;

/** Base activity of screens that show a {@link MapView}. */
public abstract class MapActivity extends Activity {
	private BMapManager mapManager;

	/** Binds the activity to the map engine; always succeeds here. */
	public boolean initMapActivity(BMapManager manager) {
		this.mapManager = manager;
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
