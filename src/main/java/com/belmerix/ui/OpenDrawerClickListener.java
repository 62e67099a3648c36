/*
 * Animates the login screen's sliding drawer open on a click, the same action an upward fling
 * triggers.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.SlidingDrawer;

class OpenDrawerClickListener implements View.OnClickListener {
	private final SlidingDrawer opDrawer;
	final ActivityLogin login; 

	OpenDrawerClickListener(ActivityLogin activityLogin, SlidingDrawer drawer) {
		login = activityLogin;
		opDrawer = drawer;
	}

	public void onClick(View view) {
		opDrawer.animateOpen();
	}

}
