// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKWalkingRouteResult (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/** Result of a walking route search; never produced here (only named in MKSearchListener). */
public class MKWalkingRouteResult {
	MKWalkingRouteResult() {
	}
}
