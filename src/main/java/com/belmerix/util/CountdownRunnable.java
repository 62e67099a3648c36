/*
 * Drives a 60-second countdown on a button. It posts a CountdownTickRunnable for each value from
 * 60 down to 1 and a CountdownFinishedRunnable at 0, sleeping 998 ms after each post. Every view
 * change goes through runOnUiThread, so run() itself can execute on a background thread.
 */
package com.belmerix.util;

import android.app.Activity;
import android.widget.Button;

class CountdownRunnable implements Runnable {

	private final Activity activity;
	private final Button button;

	CountdownRunnable(Activity pActivity, Button pButton) {
		super();
		this.activity = pActivity;
		this.button = pButton;
	}
	
	@Override
	public void run() {
		int i = 60; 
		while (i >= 0) { 
			if (i == 0) {
				activity.runOnUiThread(new CountdownFinishedRunnable(this, button, activity));
			} else {
				final int timeLeft = i;
				activity.runOnUiThread(new CountdownTickRunnable(this, button, timeLeft));
			}
		  
			try {
				Thread.sleep(998); 
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
			i--; 
		}
	}

}
