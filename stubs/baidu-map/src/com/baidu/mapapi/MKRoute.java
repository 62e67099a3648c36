// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKRoute (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

/** One route of a plan: its points in order (none here, as no route service exists). */
public class MKRoute {
	final List<GeoPoint> points = new ArrayList<GeoPoint>();

	MKRoute() {
	}
}
