/*
 * Validates the typed installment amount and, when it passes, opens
 * ActivityCreditInstallmentOperaSure with request code 10. The checks run in order: empty text,
 * below 200, then above the maxAmount extra. The first check that fails shows its message and
 * stops.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class CreditInstallmentOperaNextListener implements View.OnClickListener
{
	CreditInstallmentOperaNextListener(ActivityCreditInstallmentOpera activity,
									   EditText amountEdit,
									   Spinner amountSpinner,
									   Spinner installmentSpinner)
	{
		this.activity = activity;
		this.amountEdit = amountEdit;
		this.amountSpinner = amountSpinner;
		this.installmentSpinner = installmentSpinner;
	}

	final ActivityCreditInstallmentOpera activity;
	private final EditText amountEdit;
	private final Spinner amountSpinner;
	private final Spinner installmentSpinner;

	@Override
	public void onClick(View v)
	{
		Double amount = 0d;
		Double maxAmount = 0d;

		// A parse failure leaves the value at 0. Text "abc" gives amount 0 and the below-200
		// message. An unparsable maxAmount stays 0, so any amount of 200 or more gets the
		// over-maximum message.
		try
		{
			amount = Double.parseDouble(amountEdit.getText().toString());
			maxAmount = Double.parseDouble(activity.getIntent().getExtras().getString("maxAmount"));
		}
		catch (Exception ex)
		{
			// DO NOTHING
		}

		// Empty input is tested first because it would also parse to 0 and otherwise get the
		// below-200 message. With maxAmount "5000", "150" fails the minimum, "6000" fails the
		// maximum, and "200" and "5000" both pass because both bounds are inclusive.
		if (StringUtils.isEmpty(amountEdit.getText().toString()))
		{
			// 请输入金额
			DialogUtil.showMessage(activity, R.string.CREDIT_INSTALLMENT_OPERA_NOAMOUNT);
		}
		else if (amount < 200d)
		{
			// 单笔分期金额不能小于200
			DialogUtil.showMessage(activity, R.string.CREDIT_INSTALLMENT_OPERA_MINERR);
		}
		else if (amount > maxAmount)
		{
			// 转分期金额不能超过最大可转分期金额
			DialogUtil.showMessage(activity, R.string.CREDIT_INSTALLMENT_OPERA_MAXERR);
		}
		else
		{
			// 初始化参数，发送到下一个界面
			Intent intent = new Intent();

			intent.setClass(activity, ActivityCreditInstallmentOperaSure.class);
			intent.putExtra("creditNo", activity.getIntent().getExtras().getString("creditNo"));
			intent.putExtra("sum", activity.termCodes[amountSpinner.getSelectedItemPosition()]);
			// The amount is passed on as the raw typed text, not the parsed number.
			intent.putExtra("amount", amountEdit.getText().toString());
			intent.putExtra("currencyType", activity.getIntent().getExtras().getString("currencyType"));
			intent.putExtra("isInstallment", installmentSpinner.getSelectedItemPosition() == 0);

			activity.startActivityForResult(intent, 10);
		}
	}
}
