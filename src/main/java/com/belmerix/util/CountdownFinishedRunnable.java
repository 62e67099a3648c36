/*
 * Final step of the verification-code countdown, posted to the UI thread by CountdownRunnable when
 * the count reaches 0. It re-enables the button and restores its label and text color.
 */
package com.belmerix.util;

import android.app.Activity;
import android.widget.Button;

import com.belmerix.R;

class CountdownFinishedRunnable implements Runnable {
	
	final CountdownRunnable parent;
	private final Button button;
	private final Activity activity;

	CountdownFinishedRunnable(CountdownRunnable pParent, Button pButton, Activity pActivity) {
		super();
		this.parent = pParent;
		this.button = pButton;
		this.activity = pActivity;
	}

	@Override
	public void run() {
		button.setEnabled(true);
		button.setText("获取动态验证码");
		button.setTextColor(activity.getResources().getColor(R.drawable.button_text_color));
	}

}
