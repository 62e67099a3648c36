// Stand-in for the Baidu Map SDK interface com.baidu.mapapi.LocationListener (the SDK is not served
// by any registry).
package com.baidu.mapapi;

import android.location.Location;

/** Receives fixes from an {@link MKLocationManager}. */
public interface LocationListener {
	void onLocationChanged(Location location);
}
