package com.belmerix.view.wheel;

/**
 * Told when the user starts moving a WheelView and when the wheel has come to rest on an item
 * after the drag, fling or tap.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
