/*
 * Returns true for every touch event, so the view it is attached to consumes all touches and its
 * own touch handling never runs.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchAltListener implements View.OnTouchListener {
	final ActivityTicketAddTakeGoback activity;

	ConsumeTouchAltListener(ActivityTicketAddTakeGoback activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
