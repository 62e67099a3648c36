/*
 * Opens the loan calculator screen from the calculator menu, with request code 10 and no extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

/** 贷款计算器入口 */
class OpenCreditCalcListener implements View.OnClickListener {
	final ActivityCalc owner;

	OpenCreditCalcListener(ActivityCalc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent();
		it.setClass(owner, ActivityCalcCredit.class);
		owner.startActivityForResult(it, 10);
	}
}
