/*
 * Closes the lock-success dialog. If the submit screen was started with from="financial", it first
 * opens the bottom tab view; in every case it then returns result 12 and finishes the submit
 * screen.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.belmerix.view.UIBottomTabView;

class LockSuccessDialogListener implements
		android.content.DialogInterface.OnClickListener {
    final FinancialLockSuccessCallback owner;
    LockSuccessDialogListener(FinancialLockSuccessCallback o){this.owner=o;}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		String from = owner.activity.getIntent().getStringExtra("from");
		if ("financial".equals(from)) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, UIBottomTabView.class);
			owner.activity.startActivityForResult(intent, 11);
		}
		owner.activity.setResult(12);
		owner.activity.finish();
	}

}
