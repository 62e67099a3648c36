/*
 * Confirming the redemption success dialog returns result code 12 to the caller and closes the
 * submit screen, which is reached through the parent callback.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/**
 * 赎回成功提示框确认按钮监听器。
 */
class SubmitSuccessDialogListener implements DialogInterface.OnClickListener {
	final SubmitResultCallback parent;
	
	SubmitSuccessDialogListener(SubmitResultCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.setResult(12);
		this.parent.activity.finish();
	}

}
