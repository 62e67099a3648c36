// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKSuggestionResult (the SDK is not served by any
// registry).
package com.baidu.mapapi;

/** Result of a suggestion search; never produced here (only named in MKSearchListener). */
public class MKSuggestionResult {
	MKSuggestionResult() {
	}
}
