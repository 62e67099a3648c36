/*
 * Gesture callbacks for ActivityLogin that open the sliding drawer on an upward fling and report
 * every gesture as not consumed.
 */
package com.belmerix.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SlidingDrawer;

class DrawerFlingGestureListener implements GestureDetector.OnGestureListener {
	private final SlidingDrawer opDrawer;
	final ActivityLogin login; 

	DrawerFlingGestureListener(ActivityLogin activityLogin, SlidingDrawer drawer) {
		login = activityLogin;
		opDrawer = drawer;
	}

	public boolean onDown(MotionEvent motionevent) {
		return false;
	}

	/**
	 * Opens only when the finger moved more than 50 pixels upward from the down event and the
	 * vertical velocity exceeds 100 pixels per second in either direction. For example, y going
	 * from 400 to 300 at velocity -800 opens it.
	 */
	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		if ((motionevent.getY() - motionevent1.getY()) > 50F && Math.abs(f1) > 100F) {
			opDrawer.animateOpen();
		}
		return false;
	}

	public void onLongPress(MotionEvent motionevent) {
	}

	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		return false;
	}

	public void onShowPress(MotionEvent motionevent) {
	}

	public boolean onSingleTapUp(MotionEvent motionevent) {
		return false;
	}

}
