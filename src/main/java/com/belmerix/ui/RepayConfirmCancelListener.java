/*
 * Dismisses the ahead-repayment confirmation dialog when Cancel is tapped, so nothing is
 * submitted.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class RepayConfirmCancelListener implements android.content.DialogInterface.OnClickListener {
	final RepayConfirmClickListener owner;
	RepayConfirmCancelListener(RepayConfirmClickListener repayConfirmClickListener) {
		owner=repayConfirmClickListener;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 关闭对话框
    	arg0.dismiss();
	}
	
}
