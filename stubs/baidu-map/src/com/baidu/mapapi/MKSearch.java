// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MKSearch (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

/**
 * Search service without a server: a driving search is accepted and answered, on the main looper,
 * with no result and the SDK's "result not found" error code (100).
 */
public class MKSearch {
	/** MKEvent.ERROR_RESULT_NOT_FOUND in the SDK. */
	private static final int ERROR_RESULT_NOT_FOUND = 100;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	private int drivingPolicy;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** Driving policy (0 = shortest time, 1 = shortest distance, 2 = avoid tolls); kept only. */
	public int setDrivingPolicy(int policy) {
		drivingPolicy = policy;
		return 0;
	}

	/** Starts a driving search; returns 0 (request accepted). */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener target = listener;
		if (target != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					target.onGetDrivingRouteResult(null, ERROR_RESULT_NOT_FOUND);
				}
			});
		}
		return 0;
	}
}
