/*
 * Submits a balance check only when no row is marked as not matching. It counts the true entries
 * in the static BalanceCheckingAdapter.notCoincideChecked flags over the first checkCount rows.
 * Any count above zero shows an alert instead of submitting.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.adapter.BalanceCheckingAdapter;
import com.belmerix.util.DialogUtil;

class ElectronicCheckSubmitListener implements View.OnClickListener {
	final ActivityPBElectronicCheck activity;
	private final String type;
	private final String accountNo;
	private final String beginDate;
	private final String endDate;

	ElectronicCheckSubmitListener(ActivityPBElectronicCheck activity,
			String type, String accountNo, String beginDate, String endDate) {
		this.activity = activity;
		this.type = type;
		this.accountNo = accountNo;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}

	@Override
	public void onClick(View v) {
		// Example: with three rows and one flagged as not matching, value ends at 1 and the alert
		// is shown.
		int value = 0;

		for (int i = 0; i < activity.checkCount; i++) {
			if ((Boolean) BalanceCheckingAdapter.notCoincideChecked.get(i)) {
				value++;
			}
		}
		if (value > 0) {
			DialogUtil
					.showAlertDialog(activity, "有不相符的记录，请到网银提交！");
		} else {
			// Reached only when value is 0; the four stored values are passed unchanged.
			activity.submitCheck(type,accountNo,beginDate,endDate);
		}
	}
}
