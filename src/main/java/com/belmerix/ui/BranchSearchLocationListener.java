/*
 * Location listener that stores each fix on the search screen, where the search button later reads
 * it.
 */
package com.belmerix.ui;

/** 定位事件监听器 */
class BranchSearchLocationListener implements com.baidu.location.BDLocationListener {
	final ActivityBranchSearch owner;

	BranchSearchLocationListener(ActivityBranchSearch owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.baidu.location.BDLocation location) {
		// Latitude and longitude are overwritten together, so the latest fix replaces the earlier
		// ones.
		owner.latitude = location.getLatitude();
		owner.longitude = location.getLongitude();
	}

	@Override
	public void b(com.baidu.location.BDLocation location) {

	}

}
