// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKAddrInfo (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/** Result of a address lookup; never produced here (only named in MKSearchListener). */
public class MKAddrInfo {
	MKAddrInfo() {
	}
}
