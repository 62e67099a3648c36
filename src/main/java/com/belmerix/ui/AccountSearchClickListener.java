/*
 * Checks a date range and an amount range from four inputs and, if both pass, opens the account
 * result screen. Dates are first turned into compact form by DateUtils.toCompactDate, while
 * amounts go on as typed. The screen receives the account number, branch and currency fixed when
 * the listener was built, plus the four range values.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DateUtils;

class AccountSearchClickListener implements View.OnClickListener {
	final ActivityPBAccountSearch activity;
	private final EditText beginDateInput;
	private final EditText endDateInput;
	private final EditText beginAmountInput;
	private final EditText endAmountInput;
	/**
	 * These three values come from the account row that was picked and stay fixed for the
	 * listener's lifetime.
	 */
	private final String accountNo;
	private final String openBranch;
	private final String currencyType;

	AccountSearchClickListener(ActivityPBAccountSearch activity,
			EditText beginDateInput, EditText endDateInput,
			EditText beginAmountInput, EditText endAmountInput,
			String accountNo, String openBranch, String currencyType) {
		this.activity = activity;
		this.beginDateInput = beginDateInput;
		this.endDateInput = endDateInput;
		this.beginAmountInput = beginAmountInput;
		this.endAmountInput = endAmountInput;
		this.accountNo = accountNo;
		this.openBranch = openBranch;
		this.currencyType = currencyType;
	}

	@Override
	public void onClick(View view) {
		// Only the dates are converted; the compact form is what both the checks and the extras
		// receive.
		String beginDate = DateUtils.toCompactDate(beginDateInput.getText()
				.toString());
		String endDate = DateUtils.toCompactDate(endDateInput.getText()
				.toString());
		String beginAmount = beginAmountInput.getText().toString();
		String endAmount = endAmountInput.getText().toString();

		// The && short-circuits, so the amount check runs only after the date check passes; each
		// check takes the activity as context, and the date check also gets 3 as its last
		// argument.
		if (activity.checkDateRange(activity, beginDate, endDate, 3)
				&& activity.checkAmountRange(activity, beginAmount, endAmount)) {
			Intent intent = new Intent();
			intent.putExtra("accountNo", accountNo);
			intent.putExtra("openBranch", openBranch);
			intent.putExtra("beginDate", beginDate);
			intent.putExtra("endDate", endDate);
			// The amount extras use the keys beginAmt and endAmt, not the input names.
			intent.putExtra("beginAmt", beginAmount);
			intent.putExtra("endAmt", endAmount);
			intent.putExtra("currencyType", currencyType);
			intent.setClass(activity, ActivityPBAccountResult.class);
			activity.startActivityForResult(intent, 10);
		}
	}
}
