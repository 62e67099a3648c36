// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKBusLineResult (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/** Result of a bus line search; never produced here (only named in MKSearchListener). */
public class MKBusLineResult {
	MKBusLineResult() {
	}
}
