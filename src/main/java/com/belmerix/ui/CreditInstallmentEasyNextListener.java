/*
 * Gathers the chosen options into an Intent and opens ActivityCreditInstallmentEasyOperaSure with
 * request code 10. The extras come from three sources: values copied unchanged from this
 * activity's own launching Intent, plan and limit values from the params map, and two spinner
 * selections.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.HashMap;

class CreditInstallmentEasyNextListener implements View.OnClickListener
{
	CreditInstallmentEasyNextListener(ActivityCreditInstallmentEasyOpera activity,
									  HashMap params,
									  Spinner amountSpinner,
									  Spinner installmentSpinner)
	{
		this.activity = activity;
		this.params = params;
		this.amountSpinner = amountSpinner;
		this.installmentSpinner = installmentSpinner;
	}

	final ActivityCreditInstallmentEasyOpera activity;
	private final HashMap params;
	private final Spinner amountSpinner;
	private final Spinner installmentSpinner;

	@Override
	public void onClick(View v)
	{
		// 初始化参数，发送到下一个界面
		Intent intent = new Intent();

		intent.setClass(activity, ActivityCreditInstallmentEasyOperaSure.class);
		intent.putExtra("creditNo", activity.getIntent().getStringExtra("creditNo"));
		// Values from params are cast to String, and a missing key passes null as the extra.
		intent.putExtra("creditPlanNo", (String)params.get("creditPlanNo"));
		// "sum" is the termCodes entry at the amount spinner's position, so termCodes needs one
		// entry per spinner row; a position past its end throws ArrayIndexOutOfBoundsException.
		intent.putExtra("sum", activity.termCodes[amountSpinner.getSelectedItemPosition()]);
		intent.putExtra("transferSum", activity.getIntent().getStringExtra("transferSum"));
		intent.putExtra("currencyType", activity.getIntent().getStringExtra("currencyType"));
		// isInstallment is true only when the first option (position 0) is selected; any other
		// position sends false.
		intent.putExtra("isInstallment", installmentSpinner.getSelectedItemPosition() == 0);
		intent.putExtra("openDate", (String)params.get("openDate"));
		intent.putExtra("creditLimitAmt", (String)params.get("creditLimitAmt"));
		intent.putExtra("purchaseTime", activity.getIntent().getStringExtra("purchaseTime"));
		intent.putExtra("valDate", activity.getIntent().getStringExtra("valDate"));
		intent.putExtra("transferType", activity.getIntent().getStringExtra("transferType"));
		intent.putExtra("purchaseDate", activity.getIntent().getStringExtra("purchaseDate"));
		intent.putExtra("orderFlowNo", activity.getIntent().getStringExtra("orderFlowNo"));
		intent.putExtra("byStaPayCreditAmt", (String)params.get("byStaPayCreditAmt"));
		intent.putExtra("byStaPayUseableAmt", (String)params.get("byStaPayUseableAmt"));

		activity.startActivityForResult(intent, 10);
	}
}
