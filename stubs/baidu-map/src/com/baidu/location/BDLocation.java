// Stand-in for the Baidu Location SDK class com.baidu.location.BDLocation (the SDK is not served by
// any registry).
package com.baidu.location;

/** A location fix in degrees. */
public class BDLocation {
	final double latitude;
	final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
