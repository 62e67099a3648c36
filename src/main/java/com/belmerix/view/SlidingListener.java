package com.belmerix.view;

/**
 * Told by UISlidingSubmit when the button is released at the right end of the bar.
 */
public interface SlidingListener {

	void onSubmit();
}
