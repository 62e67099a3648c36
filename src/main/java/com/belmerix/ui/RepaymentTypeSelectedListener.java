/*
 * Updates the loan calculator when the repayment type changes. Position 0 labels the result as the
 * monthly payment, and any other position labels it as the first-month payment.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/** 还款方式事件监听器 */
class RepaymentTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivityCalcCredit owner;
	private final TextView label;
	private final TextView resultView;

	RepaymentTypeSelectedListener(ActivityCalcCredit owner, TextView label,
			TextView resultView) {
		this.owner = owner;
		this.label = label;
		this.resultView = resultView;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			this.label.setText("(计算)每月支付本息：");
		} else {
			this.label.setText("(计算)首月支付本息：");
		}
		// The position is stored as the screen's mode, and the shown result is cleared so a value
		// from the previous type isn't left on screen.
		owner.mode = position;
		resultView.setText("");
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
