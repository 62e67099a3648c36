// Stand-in for the Baidu Location SDK interface com.baidu.location.BDLocationListener (the SDK is
// not served by any registry).
package com.baidu.location;

/** Receives fixes from a {@link LocationClient}; the app uses the SDK's obfuscated method names. */
public interface BDLocationListener {
	/** onReceiveLocation: a new fix. */
	void a(BDLocation location);

	/** onReceivePoi: points of interest near a fix (never called by this stand-in). */
	void b(BDLocation poiLocation);
}
