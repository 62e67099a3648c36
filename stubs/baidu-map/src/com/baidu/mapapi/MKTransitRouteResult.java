// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKTransitRouteResult (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/** Result of a transit route search; never produced here (only named in MKSearchListener). */
public class MKTransitRouteResult {
	MKTransitRouteResult() {
	}
}
