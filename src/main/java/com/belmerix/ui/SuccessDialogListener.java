/*
 * Handles the confirm button of the submission-success prompt. It sets result code 12 on the
 * detail activity, then finishes it so its caller receives that code.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class SuccessDialogListener implements DialogInterface.OnClickListener {
	final SubmitSuccessCallback parent;

	SuccessDialogListener(SubmitSuccessCallback submitSuccessCallback) {
		this.parent = submitSuccessCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.setResult(12);
		parent.activity.finish();
	}
}
