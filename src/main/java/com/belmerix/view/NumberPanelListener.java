package com.belmerix.view;

import android.view.View;

/**
 * The 123 key of the letter panel: shows the number panel in its place.
 */
class NumberPanelListener implements View.OnClickListener {

	final SoftKeyboard keyboard;

	NumberPanelListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.qwertyPanel.setVisibility(View.GONE);
		keyboard.numberPanel.setVisibility(View.VISIBLE);
	}
}
