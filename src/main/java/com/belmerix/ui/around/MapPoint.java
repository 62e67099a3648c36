/*
 * Data for one map marker; screenX, screenY and clusterCount are rewritten whenever the overlay
 * draws or clusters.
 */
package com.belmerix.ui.around;

import com.baidu.mapapi.GeoPoint;

public class MapPoint {
	public String title;
	public GeoPoint location;
	public String text;
	public int type;
	public int screenX;
	public int screenY;
	public int clusterCount;
	public String address;
	public String tel;
}
