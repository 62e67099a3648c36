// Stand-in for the Baidu Location SDK class com.baidu.location.BDLocation (the SDK is not served by
// any registry).
package com.baidu.location;

/** A location fix in degrees. Extends the obfuscated view {@link a_2} of the same SDK class. */
public class BDLocation extends a_2 {
	BDLocation(double latitude, double longitude) {
		super(latitude, longitude);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
