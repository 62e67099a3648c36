/*
 * Closes the loan-success dialog, then finishes the owner callback's confirmation screen with
 * result code 12 for the application screen that opened it with request code 10.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ApplyConfirmOkListener implements android.content.DialogInterface.OnClickListener {
	final ApplyConfirmSuccessCallback owner;
	ApplyConfirmOkListener(ApplyConfirmSuccessCallback applyConfirmSuccessCallback) {
		owner=applyConfirmSuccessCallback;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 关闭对话框并返回上一画面
    	arg0.dismiss();
    	owner.confirm.setResult(12);
        owner.confirm.finish();
	}
	
}
