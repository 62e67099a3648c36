package com.belmerix.view.wheel;

/**
 * Told by WheelView each time its current item changes, during a drag or fling as well as from
 * setCurrentItem.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
