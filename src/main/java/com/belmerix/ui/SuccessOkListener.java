/*
 * Handles the OK button of the payment-success prompt. It cancels the dialog, then sets result 12
 * and finishes the submit screen, which returns that code to its caller.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class SuccessOkListener implements DialogInterface.OnClickListener {
	final PaySuccessCallback parent;

	SuccessOkListener(PaySuccessCallback paySuccessCallback) {
		this.parent = paySuccessCallback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
		parent.submit.setResult(12);
		parent.submit.finish();
	}
}
