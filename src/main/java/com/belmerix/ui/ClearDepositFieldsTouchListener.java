/*
 * Empties the amount and period fields given at construction as soon as a touch begins on the view
 * this is attached to.
 */
package com.belmerix.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** 清除输入框事件监听器 */
class ClearDepositFieldsTouchListener implements View.OnTouchListener {
	final ActivityCalcCredit owner;
	private final EditText amountInput;
	private final EditText periodInput;

	ClearDepositFieldsTouchListener(ActivityCalcCredit owner,
			EditText amountInput, EditText periodInput) {
		this.owner = owner;
		this.amountInput = amountInput;
		this.periodInput = periodInput;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the first event of a gesture clears the fields. The false return lets the view go
		// on processing the touch normally.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 清除输入数据
			amountInput.setText("");
			periodInput.setText("");
		}
		return false;
	}
}
