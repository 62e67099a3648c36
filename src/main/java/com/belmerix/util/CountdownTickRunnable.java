/*
 * Shows one countdown step on the button: disabled, grey, and labelled with the seconds left. For
 * example, 60 gives 获取动态验证码(60).
 */
package com.belmerix.util;

import android.graphics.Color;
import android.widget.Button;

class CountdownTickRunnable implements Runnable {
	
	final CountdownRunnable parent;
	private final Button button;
	private final int secondsLeft;

	CountdownTickRunnable(CountdownRunnable pParent, Button pButton, int pSecondsLeft) {
		super();
		this.parent = pParent;
		this.button = pButton;
		this.secondsLeft = pSecondsLeft;
	}

	@Override
	public void run() {
		// 只要还没倒数到0，就说明还在倒计时中
		button.setEnabled(false);
		button.setText("获取动态验证码(" + secondsLeft + ")");
		button.setTextColor(Color.GRAY);
	}

}
