/*
 * Clears the loan amount and period fields when a touch starts on the attached view.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** 清除输入事件监听器 */
class ClearCreditFieldsTouchListener implements View.OnTouchListener {
	final ActivityCalcCredit owner;
	private final EditText amountInput;
	private final EditText periodInput;

	ClearCreditFieldsTouchListener(ActivityCalcCredit owner,
			EditText amountInput, EditText periodInput) {
		this.owner = owner;
		this.amountInput = amountInput;
		this.periodInput = periodInput;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_DOWN, so one gesture clears the fields once. Returning false leaves
		// the event unconsumed, so the view still handles the touch itself.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 清除输入数据
			amountInput.setText("");
			periodInput.setText("");
		}
		return false;
	}
}
