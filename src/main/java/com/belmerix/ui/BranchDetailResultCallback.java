/*
 * Completion callback for a branch detail request. It closes the progress dialog first, then hands
 * a non-null response to the detail screen's showResult; a null response only closes the dialog.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/** 交易完成回调 */
class BranchDetailResultCallback implements SmsListener {
	final ActivityBranchDetail owner;

	BranchDetailResultCallback(ActivityBranchDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onSms(SmsResponse itemList) {
		DialogUtil.dismissProgress();
		if (itemList != null) {
			owner.showResult(itemList);
		}
	}
}
