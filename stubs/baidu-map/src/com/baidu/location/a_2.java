// Stand-in for the Baidu Location SDK class com.baidu.location.a_2, the obfuscated name under which
// some app code sees the SDK's BDLocation (the SDK is not served by any registry).
package com.baidu.location;

/**
 * A location fix as seen through the obfuscated names: a() = latitude, b() = longitude, in
 * degrees. The client always delivers a {@link BDLocation}, which is also an a_2, so listeners
 * written against either name receive the same fix.
 */
public class a_2 {
	final double latitude;
	final double longitude;

	a_2(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** getLatitude() */
	public double a() {
		return latitude;
	}

	/** getLongitude() */
	public double b() {
		return longitude;
	}
}
