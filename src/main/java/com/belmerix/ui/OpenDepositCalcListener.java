/*
 * Opens the deposit calculator screen from the calculator menu, with request code 10 and no
 * extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

/** 打开存款计算器 */
class OpenDepositCalcListener implements View.OnClickListener {
	final ActivityCalc owner;

	OpenDepositCalcListener(ActivityCalc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent it = new Intent();
		it.setClass(owner, ActivityCalcDeposit.class);
		owner.startActivityForResult(it, 10);
	}
}
