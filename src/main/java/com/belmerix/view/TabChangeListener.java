/*
 * Holds a UIBottomTabView reference and receives its tab changes, but onTabChanged has an empty
 * body.
 */
package com.belmerix.view;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

	final UIBottomTabView tabView;

	TabChangeListener(UIBottomTabView uibottomtabview) {
		tabView = uibottomtabview;
	}

	public void onTabChanged(String s) {
	}
}
