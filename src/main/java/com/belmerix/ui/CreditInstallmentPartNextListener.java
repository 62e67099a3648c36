/*
 * Opens ActivityCreditInstallmentOpera with request code 10. It passes the card and currency from
 * this screen's own Intent, plus bill fields from params under new keys: billDate becomes date,
 * purchaseAmt becomes amount and minRepayAmt becomes min.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class CreditInstallmentPartNextListener implements View.OnClickListener
{
	CreditInstallmentPartNextListener(ActivityCreditInstallmentPart activity, HashMap params)
	{
		this.activity = activity;
		this.params = params;
	}

	final ActivityCreditInstallmentPart activity;
	private final HashMap params;

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();

		intent.setClass(activity, ActivityCreditInstallmentOpera.class);
		intent.putExtra("creditNo", activity.getIntent().getExtras().getString("creditNo"));
		intent.putExtra("date", (String)params.get("billDate"));
		intent.putExtra("amount", (String)params.get("purchaseAmt"));
		intent.putExtra("min", (String)params.get("minRepayAmt"));
		// maxTransferAmt is renamed maxAmount, which CreditInstallmentOperaNextListener parses as
		// the upper limit for the typed amount.
		intent.putExtra("maxAmount", (String)params.get("maxTransferAmt"));
		intent.putExtra("currencyType", activity.getIntent().getExtras().getString("currencyType"));

		activity.startActivityForResult(intent, 10);
	}
}
