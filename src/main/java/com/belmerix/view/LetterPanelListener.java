package com.belmerix.view;

import android.view.View;

/**
 * The abc key of the number panel: shows the letter panel in its place.
 */
class LetterPanelListener implements View.OnClickListener {

	final SoftKeyboard keyboard;

	LetterPanelListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.qwertyPanel.setVisibility(View.VISIBLE);
		keyboard.numberPanel.setVisibility(View.GONE);
	}
}
