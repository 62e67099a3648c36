/*
 * Attached to the left wheel, it marks that wheel as scrolling and, when scrolling ends, refills
 * the right wheel with the kinds for the left wheel's final position.
 */
package com.belmerix.ui.around;

import com.belmerix.view.wheel.OnWheelScrollListener;
import com.belmerix.view.wheel.WheelView;

class RightWheelListener implements OnWheelScrollListener {
	final ActivityAround activity;

	RightWheelListener(ActivityAround myActivity) {
		activity = myActivity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.wheelScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.wheelScrolling = false;
		int n1 = wheel.getCurrentItem();
		activity.populateWheel(activity.rightWheel, activity.kindItems[n1]);
	}
}
