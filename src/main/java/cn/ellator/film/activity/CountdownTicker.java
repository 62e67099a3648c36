package cn.ellator.film.activity;

import android.view.View;

/**
 * The 60-second wait after a code is sent: counts down once a second with the send button
 * disabled, then hides the countdown and enables the button again.
 */
class CountdownTicker implements Runnable {
	final LoginLibraryActivity owner;

	CountdownTicker(LoginLibraryActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.countdownSeconds > 0) {
			owner.sendCodeButton.setEnabled(false);
			owner.countdownView.setText("" + owner.countdownSeconds);
			owner.countdownSeconds--;
			owner.handler.postDelayed(this, 1000);
		} else {
			owner.countdownSeconds = 60;
			owner.countdownView.setVisibility(View.GONE);
			owner.hintView.setVisibility(View.GONE);
			owner.unitView.setVisibility(View.GONE);
			owner.sendCodeButton.setEnabled(true);
		}
	}
}
