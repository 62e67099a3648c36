/*
 * Checks the loan calculator inputs and shows the computeStaging result in the result view. The
 * checks run in order: amount, period, zero period, then rate. The first check that fails shows
 * its message and nothing is computed.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.text.DecimalFormat;

/** 计算事件监听器 */
class CreditCalcClickListener implements View.OnClickListener {
	/**
	 * The calculator screen that supplies computeStaging and is the context for the messages.
	 */
	final ActivityCalcCredit owner;
	private final EditText amountInput;
	private final EditText periodInput;
	private final EditText rateInput;
	private final TextView resultView;

	CreditCalcClickListener(ActivityCalcCredit owner, EditText amountInput,
			EditText periodInput, EditText rateInput, TextView resultView) {
		this.owner = owner;
		this.amountInput = amountInput;
		this.periodInput = periodInput;
		this.rateInput = rateInput;
		this.resultView = resultView;
	}

	@Override
	public void onClick(View view) {
		// 取得输入数据
		String amount = amountInput.getText().toString();
		String period = periodInput.getText().toString();
		String rate = rateInput.getText().toString();
		// An empty field is tested with StringUtils.isEmpty, and each tap reports at most one
		// problem.
		if (StringUtils.isEmpty(amount)) {
			DialogUtil.showMessage(owner, R.string.M_MSG_LOAN_CHECK_01);
		} else if (StringUtils.isEmpty(period)) {
			DialogUtil.showMessage(owner, R.string.M_MSG_LOAN_CHECK_02);
		} else if ("0".equals(period)) {
			DialogUtil.showMessage(owner, R.string.M_MSG_LOAN_CHECK_03);
		} else if (StringUtils.isEmpty(rate)) {
			DialogUtil.showMessage(owner, R.string.M_MSG_LOAN_CHECK_04);
		} else {
			// The raw strings go to computeStaging, and the result keeps up to four decimals, e.g.
			// 1234.56789 shows as 1,234.5679.
			double result = owner.computeStaging(amount, period, rate);
			DecimalFormat df = new DecimalFormat("###,###.####");
			resultView.setText(df.format(result));
		}
	}
}
