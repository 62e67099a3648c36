/*
 * Handles the server reply after a financial limit lock. It closes the progress dialog and, if a
 * reply arrived, shows a notice that cannot be cancelled, whose OK button runs
 * LockSuccessDialogListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class FinancialLockSuccessCallback implements SmsListener {
	final ActivityFinancialSupermarketSubmit activity;
	FinancialLockSuccessCallback(ActivityFinancialSupermarketSubmit a){this.activity=a;}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		// A null reply only hides the progress dialog and shows nothing.
		if(response==null) return;
		new AlertDialog.Builder(activity).setTitle(
				activity.getString(R.string.PROMPT)).setMessage(
				"理财限额已锁定成功。募集期内，购买资金将被冻结；若当前账户资金未冻结，请保证账户内有足够资金。")
		.setPositiveButton(activity.getString(R.string.OK),new LockSuccessDialogListener(this))
		.setCancelable(false).show();
	}

}
