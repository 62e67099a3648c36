/*
 * Consumes every touch on its view by returning true, so the view's own touch handling never runs.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;

class TicketAddTakeInfoTouchSink2 implements View.OnTouchListener {
	final ActivityTicketAddTakeInfo activity;

	TicketAddTakeInfoTouchSink2(final ActivityTicketAddTakeInfo activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
