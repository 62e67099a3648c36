/*
 * Refills the right wheel with the kinds for the new left position, unless the left wheel is
 * scrolling; RightWheelListener refills it when scrolling stops.
 */
package com.belmerix.ui.around;

import com.belmerix.view.wheel.OnWheelChangedListener;
import com.belmerix.view.wheel.WheelView;

class LeftWheelListener implements OnWheelChangedListener {
	final ActivityAround activity;
	LeftWheelListener (ActivityAround mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!activity.wheelScrolling) {
			activity.populateWheel(activity.rightWheel, activity.kindItems[newValue]);
		}
	}

}
