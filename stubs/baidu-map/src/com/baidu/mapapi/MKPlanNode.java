// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKPlanNode (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/** Start or end of a route search, given by its position {@code pt}. */
public class MKPlanNode {
	public GeoPoint pt;
}
