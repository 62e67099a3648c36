/*
 * Forwards every touch on the view to the given GestureDetector and returns its result, which
 * decides whether the touch counts as consumed.
 */
package com.belmerix.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener implements View.OnTouchListener {
	private final GestureDetector gestureDetector;
	final ActivityLogin login; 

	TouchGestureListener(ActivityLogin activityLogin, GestureDetector gestureDetector) {
		login = activityLogin;
		this.gestureDetector = gestureDetector;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		return gestureDetector.onTouchEvent(motionevent);
	}

}
