// Stand-in for the Baidu Location SDK interface com.baidu.location.c, the obfuscated name under
// which some app code sees the SDK's BDLocationListener (the SDK is not served by any registry).
package com.baidu.location;

/**
 * BDLocationListener written against the obfuscated location type {@link a_2}. It extends
 * {@link BDLocationListener} (the app stores such listeners in BDLocationListener fields), and
 * forwards the BDLocation callbacks to the a_2 ones.
 */
public interface c extends BDLocationListener {
	/** onReceiveLocation */
	void a(a_2 location);

	/** onReceivePoi */
	void b(a_2 poiLocation);

	@Override
	default void a(BDLocation location) {
		a((a_2) location);
	}

	@Override
	default void b(BDLocation poiLocation) {
		b((a_2) poiLocation);
	}
}
