package com.belmerix.view;

/**
 * Told by UISlidingLogin when the button is released at the right end of the track.
 */
public interface OnSlidingSubmitListener {

	void onSlidingSubmit();
}
