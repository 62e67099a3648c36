// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKDrivingRouteResult (the SDK is not served
// by any registry).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

/** Result of a driving search: its plans. The stand-in search never produces one. */
public class MKDrivingRouteResult {
	final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	MKDrivingRouteResult() {
	}

	public MKRoutePlan getPlan(int index) {
		return index >= 0 && index < plans.size() ? plans.get(index) : null;
	}
}
