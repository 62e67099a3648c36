// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKPoiResult (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/** Result of a POI search; never produced here (only named in MKSearchListener). */
public class MKPoiResult {
	MKPoiResult() {
	}
}
