// Stand-in for the Baidu Location SDK class com.baidu.location.e, the obfuscated name under which
// some app code sees the SDK's LocationClient (the SDK is not served by any registry).
package com.baidu.location;

import android.content.Context;

/**
 * LocationClient under its obfuscated name: b(listener) registers, a(option) sets the options,
 * b() starts, c() stops (all but a(option) inherited).
 */
public class e extends LocationClient {
	public e(Context context) {
		super(context);
	}

	/** setLocOption */
	public void a(LocationClientOption option) {
		setLocOption(option);
	}
}
