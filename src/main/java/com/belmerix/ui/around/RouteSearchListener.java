/*
 * Receives the Baidu search results for the route search in ActivityAround. Only driving route
 * results are used, and every other callback does nothing.
 */
package com.belmerix.ui.around;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.RouteOverlay;

public class RouteSearchListener implements MKSearchListener {
	final ActivityAround activity;

	public RouteSearchListener(ActivityAround myActivity) {
		activity = myActivity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {

	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	/**
	 * Draws the first route of the first plan; a null result leaves the map unchanged.
	 */
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		if (res != null) {
			RouteOverlay routeOverlay = new RouteOverlay(activity,
					activity.mapView);

			routeOverlay.setData(res.getPlan(0).getRoute(0));
			// Clearing first stops repeated route searches from stacking old routes. It also drops
			// the location overlay added in onCreate, leaving only the branch overlay and the new
			// route.
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(activity.branchOverlay);
			activity.mapView.getOverlays().add(routeOverlay);
			activity.mapView.invalidate();
		}
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {

	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {

	}

	@Override
	public void onGetRGCShareUrlResult(String str, int error) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {

	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

	}

}
