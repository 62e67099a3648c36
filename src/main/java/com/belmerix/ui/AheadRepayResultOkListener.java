/*
 * Dismisses the ahead-repayment result dialog, then finishes the owner callback's detail screen
 * with result code 12 for the screen that started it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class AheadRepayResultOkListener implements android.content.DialogInterface.OnClickListener {
	final AheadRepayResultCallback2 owner;
	AheadRepayResultOkListener(AheadRepayResultCallback2 aheadRepayResultCallback) {
		owner=aheadRepayResultCallback;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 关闭对话框并返回上一画面
    	arg0.dismiss();
    	owner.detail.setResult(12);
        owner.detail.finish();
	}
	
}
