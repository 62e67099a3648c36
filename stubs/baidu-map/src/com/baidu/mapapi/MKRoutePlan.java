// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKRoutePlan (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

/** One plan of a route result, made of routes. */
public class MKRoutePlan {
	final List<MKRoute> routes = new ArrayList<MKRoute>();

	MKRoutePlan() {
	}

	public MKRoute getRoute(int index) {
		return index >= 0 && index < routes.size() ? routes.get(index) : null;
	}
}
